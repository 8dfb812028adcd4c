/*
 * Holds every result of an examination as a tree of categories, projects and measured values. It
 * has the same shape as the advice reply, with each value's normal range added. Nothing here
 * compares a value with its range, because analysis_result already carries the verdict from the
 * reply.
 */
package com.lorlaro.health.modules.health.response;

import com.lorlaro.health.base.BaseResponse;
import com.lorlaro.health.modules.health.bean.NormalData;
import com.lorlaro.health.modules.health.bean.NormalMinMax;

import java.util.List;

/**
 * All results of an examination (artStudentHealthRecordInfo), by category and project, with
 * their normal ranges.
 */
public class GetHealthRecordResultInfoResponse extends BaseResponse {
    private List<CateBean> data;

    public List<CateBean> getData() {
        return data;
    }

    public static class CateBean {
        private String cate_name;
        private List<ProjectBean> list;

        public String getCate_name() {
            return cate_name;
        }

        public List<ProjectBean> getList() {
            return list;
        }

        public static class ProjectBean {
            private String project_name;
            private List<ListBean> list;

            public String getProject_name() {
                return project_name;
            }

            public List<ListBean> getList() {
                return list;
            }

            /**
             * One measured value: init_result and unit, analysis_result ("1" normal, "2"
             * abnormal) with its reading, and the normal range as conditions and as bounds.
             */
            public static class ListBean {
                /**
                 * init_result is text, so it needs parsing before any numeric use.
                 */
                private String init_result;
                private String unit;
                /**
                 * analysis_result is the string "1" or "2", so compare it with equals and not as
                 * an int, unlike in the examination info reply.
                 */
                private String analysis_result;
                private String analysis_desc;
                /**
                 * normal_data gives the normal range as conditions and normal_min_max gives it as
                 * bounds. Either may be null when the reply omits it.
                 */
                private List<NormalData> normal_data;
                private NormalMinMax normal_min_max;

                public String getInit_result() {
                    return init_result;
                }

                public String getUnit() {
                    return unit;
                }

                public String getAnalysis_result() {
                    return analysis_result;
                }

                public String getAnalysis_desc() {
                    return analysis_desc;
                }

                public List<NormalData> getNormal_data() {
                    return normal_data;
                }

                public NormalMinMax getNormal_min_max() {
                    return normal_min_max;
                }
            }
        }
    }
}
