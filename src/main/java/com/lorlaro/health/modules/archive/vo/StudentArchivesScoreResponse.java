package com.lorlaro.health.modules.archive.vo;

import com.google.gson.annotations.SerializedName;
import com.lorlaro.health.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * A student's academic scores (artStudentArchivesScore). score_list and score_record are keyed by
 * subject: "1" music, "2" art. Per subject, score_list holds the scored terms, each with its
 * score detail tree, and score_record the level reached in each term. The data travels between
 * screens as a Serializable.
 */
public class StudentArchivesScoreResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String semester;
        private ScoreListBeanXX score_list;
        private ScoreRecordBeanXX score_record;

        public String getSemester() {
            return semester;
        }

        public ScoreListBeanXX getScore_list() {
            return score_list;
        }

        public ScoreRecordBeanXX getScore_record() {
            return score_record;
        }

        public static class ScoreListBeanXX implements Serializable {
            @SerializedName("1")
            private _$1Bean _$1;
            @SerializedName("2")
            private _$1Bean _$2;

            public _$1Bean get_$1() {
                return _$1;
            }

            public _$1Bean get_$2() {
                return _$2;
            }

            public static class _$1Bean implements Serializable {
                private List<ScoreListBean> score_list;

                public List<ScoreListBean> getScore_list() {
                    return score_list;
                }

                /**
                 * The score of one term: grade and semester, my_score of full_score, and the
                 * score detail by category.
                 */
                public static class ScoreListBean implements Serializable {
                    public String grade;
                    public String semester;
                    public String my_score;
                    public String full_score;
                    public List<DetailBean> detail;

                    /**
                     * A score category with its sub-categories; show keeps whether the row is
                     * unfolded on screen.
                     */
                    public static class DetailBean implements Serializable {
                        private String cat_name;
                        private String my_score;
                        private String full_score;
                        private List<DetailBean> children;
                        private boolean show;

                        public String getCat_name() {
                            return cat_name;
                        }

                        public String getMy_score() {
                            return my_score;
                        }

                        public String getFull_score() {
                            return full_score;
                        }

                        public List<DetailBean> getChildren() {
                            return children;
                        }

                        public boolean isShow() {
                            return show;
                        }

                        public void setShow(boolean show) {
                            this.show = show;
                        }
                    }
                }
            }
        }

        public static class ScoreRecordBeanXX implements Serializable {
            @SerializedName("1")
            private _$1BeanX _$1;
            @SerializedName("2")
            private _$1BeanX _$2;

            public _$1BeanX get_$1() {
                return _$1;
            }

            public _$1BeanX get_$2() {
                return _$2;
            }

            public static class _$1BeanX implements Serializable {
                private List<ScoreRecordBean> score_record;

                public List<ScoreRecordBean> getScore_record() {
                    return score_record;
                }

                /**
                 * The level (A to D) reached in one term.
                 */
                public static class ScoreRecordBean implements Serializable {
                    public String grade;
                    public String semester;
                    public String level;
                }
            }
        }
    }
}
