/*
 * Carries one String, disMarkName, stored exactly as passed to the constructor, null included.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

public class ModifyDisMarkNameEvent extends BaseEvent {

    public String disMarkName;

    public ModifyDisMarkNameEvent(String disMarkName) {
        this.disMarkName = disMarkName;
    }
}
