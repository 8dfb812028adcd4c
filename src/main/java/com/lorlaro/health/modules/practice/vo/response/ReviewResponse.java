/*
 * Models a review reply whose data holds gold counts, accuracy figures, a correct count and a
 * nested result with a score and analysis text. The JSON key "return" is a Java keyword, so Gson's
 * SerializedName maps it onto the field returnX. Public fields and the getter/setter pairs expose
 * the same values.
 */
package com.lorlaro.health.modules.practice.vo.response;

import com.lorlaro.health.base.CallbackBaseResponse;
import com.google.gson.annotations.SerializedName;

public class ReviewResponse extends CallbackBaseResponse{

    /**
     * Null until it is set or filled from the reply.
     */
    public DataBean data;

    public DataBean getData ()
    {
        return data;
    }

    public void setData (DataBean data)
    {
        this.data = data;
    }

    public static class DataBean {

        /**
         * This field is private, unlike the other fields, so it can be reached only through
         * getReturnX and setReturnX.
         */
        @SerializedName("return")
        private ReturnBean returnX;
        /**
         * Held as a String while add_gold_num is an int, so the two cannot be added without
         * parsing first.
         */
        public String mine_gold_num;
        public int add_gold_num;
        /**
         * A missing value leaves these ints at 0, which cannot be told apart from a real zero.
         */
        public int avg_accuracy;
        public int correct;
        public int pass_accuracy;
        public int question_accuracy;

        public String getMine_gold_num() {
            return mine_gold_num;
        }

        public void setMine_gold_num(String mine_gold_num) {
            this.mine_gold_num = mine_gold_num;
        }

        public int getAdd_gold_num() {
            return add_gold_num;
        }

        public void setAdd_gold_num(int add_gold_num) {
            this.add_gold_num = add_gold_num;
        }

        public int getAvg_accuracy() {
            return avg_accuracy;
        }

        public void setAvg_accuracy(int avg_accuracy) {
            this.avg_accuracy = avg_accuracy;
        }

        public int getCorrect() {
            return correct;
        }

        public void setCorrect(int correct) {
            this.correct = correct;
        }

        public int getPass_accuracy() {
            return pass_accuracy;
        }

        public void setPass_accuracy(int pass_accuracy) {
            this.pass_accuracy = pass_accuracy;
        }

        public int getQuestion_accuracy() {
            return question_accuracy;
        }

        public void setQuestion_accuracy(int question_accuracy) {
            this.question_accuracy = question_accuracy;
        }

        public ReturnBean getReturnX() {
            return returnX;
        }

        public void setReturnX(ReturnBean returnX) {
            this.returnX = returnX;
        }

        /**
         * Nested object under the "return" key; when a value is missing, score stays 0 and
         * analytical stays null.
         */
        public static class ReturnBean {
            private String analytical;
            private int score;

            public String getAnalytical() {
                return analytical;
            }

            public void setAnalytical(String analytical) {
                this.analytical = analytical;
            }

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }
        }
    }
}
