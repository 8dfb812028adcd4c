/*
 * Holds a private data object of six int counters covering correctness, gold and accuracy, and
 * each counter is reached only through a getter and setter pair.
 */
package com.lorlaro.health.modules.practice.vo.response;

import com.lorlaro.health.base.CallbackBaseResponse;

public class UploadDelErrorResponse extends CallbackBaseResponse{

    /**
     * Null until setData runs or the reply fills it, so check it before calling its getters.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Unlike the review reply, mine_gold_num here is an int, and any field left unset reads 0
     * under Java defaults.
     */
    public static class DataBean {

        private int correct;
        private int add_gold;
        private int mine_gold_num;
        private int done;
        private int question_accuracy;
        private int pass_accuracy;

        public int getCorrect() {
            return correct;
        }

        public void setCorrect(int correct) {
            this.correct = correct;
        }

        public int getAdd_gold() {
            return add_gold;
        }

        public void setAdd_gold(int add_gold) {
            this.add_gold = add_gold;
        }

        public int getMine_gold_num() {
            return mine_gold_num;
        }

        public void setMine_gold_num(int mine_gold_num) {
            this.mine_gold_num = mine_gold_num;
        }

        public int getDone() {
            return done;
        }

        public void setDone(int done) {
            this.done = done;
        }

        public int getQuestion_accuracy() {
            return question_accuracy;
        }

        public void setQuestion_accuracy(int question_accuracy) {
            this.question_accuracy = question_accuracy;
        }

        public int getPass_accuracy() {
            return pass_accuracy;
        }

        public void setPass_accuracy(int pass_accuracy) {
            this.pass_accuracy = pass_accuracy;
        }
    }
}
