/*
 * Holds advice for an examination's abnormal results as a three-level tree: categories, each with
 * projects, each with advice entries. Each level's list comes straight from the reply's data, and
 * any list or field can be null when the reply leaves it out.
 */
package com.lorlaro.health.modules.health.response;

import com.lorlaro.health.base.BaseResponse;

import java.util.List;

/**
 * Advice on the abnormal results of an examination (artStudentHealthUnnormalAdvice), by category
 * and project.
 */
public class GetHealthAdviseResponse extends BaseResponse {
    private List<CateBean> data;

    public List<CateBean> getData() {
        return data;
    }

    /**
     * A category name and its projects. The key "list" is used at both this level and the next,
     * with different element types.
     */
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
            private List<AdviseBean> list;

            public String getProject_name() {
                return project_name;
            }

            public List<AdviseBean> getList() {
                return list;
            }

            /**
             * The measured value (init_result, unit), its reading and the advice.
             */
            public static class AdviseBean {
                /**
                 * init_result is the measured value as text, read together with unit.
                 */
                private String init_result;
                private String unit;
                private String analysis_desc;
                private String advice;

                public String getInit_result() {
                    return init_result;
                }

                public String getUnit() {
                    return unit;
                }

                public String getAnalysis_desc() {
                    return analysis_desc;
                }

                public String getAdvice() {
                    return advice;
                }
            }
        }
    }
}
