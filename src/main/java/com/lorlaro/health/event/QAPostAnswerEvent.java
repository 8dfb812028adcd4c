/*
 * Carries four ints: position, answer_size, is_support and q_id.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

public class QAPostAnswerEvent extends BaseEvent{

    public int position;
    public int answer_size;
    public int is_support;
    public int q_id;

    /**
     * Leaves all four ints at 0, so a receiver cannot tell unset fields from real zeros.
     */
    public QAPostAnswerEvent() {
    }

    public QAPostAnswerEvent(int position, int answer_size, int is_support, int q_id) {
        this.position = position;
        this.answer_size = answer_size;
        this.is_support = is_support;
        this.q_id = q_id;
    }
}
