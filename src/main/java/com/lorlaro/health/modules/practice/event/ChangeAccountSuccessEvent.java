/*
 * Bus event that signals a successful account change, with a dont_change flag that stays false
 * when the no-argument constructor is used.
 */
package com.lorlaro.health.modules.practice.event;

import com.lorlaro.health.base.BaseEvent;

public class ChangeAccountSuccessEvent extends BaseEvent {

    public boolean dont_change;

    public ChangeAccountSuccessEvent() {
    }

    public ChangeAccountSuccessEvent(boolean dont_change) {
        this.dont_change = dont_change;
    }
}
