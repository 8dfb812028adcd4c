/*
 * Carries three ints: position, is_support and q_id.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

public class QAPostTopicLikeEvent extends BaseEvent{

    public int position;
    public int is_support;
    public int q_id;

    /**
     * Leaves all three ints at 0 unless the public fields are set afterwards.
     */
    public QAPostTopicLikeEvent() {
    }

    public QAPostTopicLikeEvent(int position, int is_support, int q_id) {
        this.position = position;
        this.is_support = is_support;
        this.q_id = q_id;
    }
}
