package com.lorlaro.health.modules.archive.vo;

import com.lorlaro.health.base.BaseResponse;

/**
 * Reply to a support (like): data.id is the support's id and data.evaluation_id the record it
 * belongs to.
 */
public class SupportArchivesResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String evaluation_id;

        public int getId() {
            return id;
        }

        public String getEvaluation_id() {
            return evaluation_id;
        }
    }
}
