/*
 * Holds an old-format appreciation task's question, nested as data.data. Either getter returns
 * null when its field was never filled.
 */
package com.lorlaro.health.modules.eBook.vo;

import com.lorlaro.health.base.BaseResponse;
import com.lorlaro.health.modules.practice.beans.ArtPracticeBean;

/**
 * An old-format appreciation task (artStudentTextbookDetail): data.data is its question.
 */
public class GetAppreciationkResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ArtPracticeBean data;

        public ArtPracticeBean getData() {
            return data;
        }
    }
}
