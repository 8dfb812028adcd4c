/*
 * Holds one health examination: its record, a count summary in num_arr and the examined projects.
 * Every nested type is Serializable as well because the whole reply is passed on as one object, so
 * a field added here with a non-Serializable type would make that fail.
 */
package com.lorlaro.health.modules.health.response;

import com.lorlaro.health.base.BaseResponse;
import com.lorlaro.health.modules.health.bean.NumArrBean;

import java.io.Serializable;
import java.util.List;

/**
 * One health examination (artStudentHealthProjectInfo): the record, the normal/abnormal counts
 * and the examined projects (analysis_result 1 normal, 2 abnormal). Passed on to the "more"
 * screen as a Serializable.
 */
public class GetHealthInfoResponse extends BaseResponse implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * num_arr is a public field with no getter, and NumArrBean must also be Serializable for
         * this class to serialize.
         */
        public NumArrBean num_arr;
        private RecordBean record;
        private List<ProjectListBean> project_list;

        public RecordBean getRecord() {
            return record;
        }

        public List<ProjectListBean> getProject_list() {
            return project_list;
        }

        public static class RecordBean implements Serializable {
            private String record_id;
            private String name;
            private String year;
            private String start_time;
            private String end_time;

            public String getRecord_id() {
                return record_id;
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

        public static class ProjectListBean implements Serializable {
            private String project_id;
            private String name;
            /**
             * analysis_result is an int here, 1 normal and 2 abnormal, whereas the record-result
             * reply keeps the same key as a string. A missing value reads as 0.
             */
            private int analysis_result;

            public String getProject_id() {
                return project_id;
            }

            public String getName() {
                return name;
            }

            public int getAnalysis_result() {
                return analysis_result;
            }
        }
    }
}
