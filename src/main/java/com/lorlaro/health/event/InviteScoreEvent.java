/*
 * Wraps a raw String, josnString, passed along without any parsing or validation here.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

public class InviteScoreEvent extends BaseEvent {
    public String josnString;

    public InviteScoreEvent(String josnString) {
        this.josnString = josnString;
    }
}
