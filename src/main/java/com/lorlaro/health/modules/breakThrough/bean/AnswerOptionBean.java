/*
 * Holds one answer choice: its text, the TextView that shows it, and its position index, each set
 * and read through plain accessors with no checks.
 */
package com.lorlaro.health.modules.breakThrough.bean;

import android.widget.TextView;

public class AnswerOptionBean {
    String answerOption;
    /**
     * Keeps a reference to a live view, so a bean kept longer than its screen keeps that view
     * reachable.
     */
    TextView optionView;
    int index;

    public void setAnswerOption(String answerOption) {
        this.answerOption = answerOption;
    }

    public String getAnswerOption() {
        return answerOption;
    }

    public TextView getOptionView() {
        return optionView;
    }

    public void setOptionView(TextView optionView) {
        this.optionView = optionView;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
