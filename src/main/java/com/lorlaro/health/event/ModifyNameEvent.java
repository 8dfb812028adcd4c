/*
 * Carries a String name.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

public class ModifyNameEvent extends BaseEvent {

    public ModifyNameEvent(String name) {
        this.name = name;
    }

    /**
     * Leaves name null; callers may assign the public field afterwards.
     */
    public ModifyNameEvent() {
    }

    public String name;
}
