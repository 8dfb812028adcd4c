/*
 * Reply of an error retest upload: callers read the new record through getData().getRecord_id(),
 * and getData() is null while the reply has filled no data.
 */
package com.lorlaro.health.modules.practice.vo.response;

import com.lorlaro.health.base.CallbackBaseResponse;

/**
 * 错题重考提交的返回: data.record_id is the new retest record.
 */
public class ErrorResponse extends CallbackBaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int record_id;

        public int getRecord_id() {
            return record_id;
        }
    }
}
