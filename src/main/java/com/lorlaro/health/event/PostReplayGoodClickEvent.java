/*
 * Carries one int position, which the single constructor stores without validation.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

public class PostReplayGoodClickEvent extends BaseEvent{

    public int position;

    public PostReplayGoodClickEvent(int position) {
        this.position = position;
    }
}
