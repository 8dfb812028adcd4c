package com.lorlaro.health.modules.main.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Game configuration (artStudentGoldPowerConf), kept in memory and in Snappydb under "game":
 * stamina rules, exam difficulties and instruments, review question counts, the growth rewards
 * and the user's gold.
 */
public class GoldPowerConfBean implements Serializable {
    public DataBean data;

    public static class DataBean implements Serializable {
        public ConfBean conf;
        public GrowthBean growth;
        public String mine_gold_num;

        public static class ConfBean implements Serializable {
            /**
             * Sent back as update_time of the next config request.
             */
            public String update_time;
            public PowerConfBean power_conf;
            public ExamConfBeanX exam_conf;
            public List<ExamCelestaConf> exam_instrument_conf;
            /**
             * The question counts offered for a review.
             */
            public List<String> review_num_arr;

            /**
             * Stamina: init_physical at the start of a day, physical_num more every time minutes,
             * up to total_physical.
             */
            public static class PowerConfBean implements Serializable {
                public int init_physical;
                public int total_physical;
                public int physical_num;
                public int time;
            }

            public static class ExamConfBeanX implements Serializable {
                public List<ExamConfBean> exam_conf;

                /**
                 * An exam difficulty: its value and its name.
                 */
                public static class ExamConfBean implements Serializable {
                    public int difficult;
                    public String difficult_str;
                }
            }

            /**
             * An instrument an exam can be taken on.
             */
            public static class ExamCelestaConf implements Serializable {
                public String name;
                private String type;

                public String getType() {
                    return type;
                }
            }
        }

        /**
         * Growth points that an exam and a textbook study earn, as text.
         */
        public static class GrowthBean implements Serializable {
            public String exam_score;
            public String teaching_score;
        }
    }
}
