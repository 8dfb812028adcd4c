/*
 * Carries an int type, which starts at 0.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

public class MessageRefreshEvent extends BaseEvent {
    public int type = 0;

    /**
     * Leaves type at its initializer value of 0.
     */
    public MessageRefreshEvent() {
    }

    public MessageRefreshEvent(int type) {
        this.type = type;
    }
}
