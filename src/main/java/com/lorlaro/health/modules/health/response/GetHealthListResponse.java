/*
 * Holds the student's health examinations as a flat list under data, which is null when the reply
 * omits it.
 */
package com.lorlaro.health.modules.health.response;

import com.lorlaro.health.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * The student's health examinations (artStudentHealthProjectList), newest first.
 */
public class GetHealthListResponse extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * An examination: its name, school year and date range, as text.
     */
    public static class DataBean implements Serializable {
        /**
         * The year and times are kept as text exactly as received, so any date formatting is up to
         * the caller. Each entry is Serializable so it can be passed on alone.
         */
        private String id;
        private String name;
        private String year;
        private String start_time;
        private String end_time;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getYear() {
            return year;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }
    }
}
