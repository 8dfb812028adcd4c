package com.lorlaro.health.modules.breakThrough.vo.response;

import com.google.gson.annotations.SerializedName;
import com.lorlaro.health.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * The break-through games (artStudentThroughGameList), keyed by subject: "1" music, "2" art. Each
 * game lists its levels with the student's progress; is_lock 0 means open. Passed to the game
 * screens as a Serializable.
 */
public class GetGameListResponse extends BaseResponse implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        @SerializedName("1")
        private List<Bean> _$1;
        @SerializedName("2")
        private List<Bean> _$2;

        public List<Bean> get_$1() {
            return _$1;
        }

        public List<Bean> get_$2() {
            return _$2;
        }

        /**
         * A game: tid, title, image, the highest title won (fame_name) and its levels.
         */
        public static class Bean implements Serializable {
            private String tid;
            private String title;
            private String image;
            private String fame_name;
            private List<LevelListBean> level_list;

            public String getTid() {
                return tid;
            }

            public String getTitle() {
                return title;
            }

            public String getImage() {
                return image;
            }

            public String getFame_name() {
                return fame_name;
            }

            public List<LevelListBean> getLevel_list() {
                return level_list;
            }

            /**
             * A level: student_level of level_total stages cleared, is_lock 0 open,
             * is_update 1 when it has new stages.
             */
            public static class LevelListBean implements Serializable {
                private String level_id;
                private String name;
                private int level_total;
                private int student_level;
                private int is_lock;
                private int is_update;

                public String getLevel_id() {
                    return level_id;
                }

                public String getName() {
                    return name;
                }

                public int getLevel_total() {
                    return level_total;
                }

                public int getStudent_level() {
                    return student_level;
                }

                public int getIs_lock() {
                    return is_lock;
                }

                public int getIs_update() {
                    return is_update;
                }
            }
        }
    }
}
