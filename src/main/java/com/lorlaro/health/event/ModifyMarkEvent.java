/*
 * Carries one String, markname, which the single constructor stores as given.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

public class ModifyMarkEvent extends BaseEvent {

    public String markname;

    public ModifyMarkEvent(String markname) {
        this.markname = markname;
    }
}
