/*
 * Carries a raw String, josnString, passed along without parsing; it has the same shape as
 * InviteScoreEvent.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

public class PkMasterLastScoreEvent extends BaseEvent {
    public String josnString;

    public PkMasterLastScoreEvent(String josnString) {
        this.josnString = josnString;
    }
}
