package com.lorlaro.health.modules.archive.vo;

import com.lorlaro.health.base.BaseResponse;

/**
 * Reply to adding a comment: data.id is the new comment's id.
 */
public class AddCommentResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;

        public int getId() {
            return id;
        }
    }
}
