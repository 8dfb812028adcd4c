/*
 * Carries a raw String, josnString, stored as given without any parsing here.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

public class PkMasterMatchEvent extends BaseEvent {

    public PkMasterMatchEvent(String josnString) {
        this.josnString = josnString;
    }

    public String josnString;
}
