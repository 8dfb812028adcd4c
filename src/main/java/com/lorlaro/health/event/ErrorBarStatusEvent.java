/*
 * Carries one AppBarStateChangeListener.State value from the constructor, with no null check.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;
import com.lorlaro.health.common.views.AppBarStateChangeListener;

public class ErrorBarStatusEvent extends BaseEvent {

    public AppBarStateChangeListener.State state;
    public ErrorBarStatusEvent(AppBarStateChangeListener.State state) {
        this.state = state;
    }
}
