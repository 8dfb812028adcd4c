/*
 * Carries a sort number, an over_rate held as a string rather than a number, and a
 * student_max_level, each set once by the constructor.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

/**
 * Title:猜成语事件
 */

public class FinishGuessWordEvent extends BaseEvent {


    public int sort;
    public String over_rate;
    public int student_max_level;

    public FinishGuessWordEvent(int sort, String over_rate, int student_max_level) {
        this.sort = sort;
        this.over_rate = over_rate;
        this.student_max_level = student_max_level;
    }
}
