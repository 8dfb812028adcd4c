/*
 * Carries the int position of a delete click to event receivers.
 */
package com.lorlaro.health.event.parents;

import com.lorlaro.health.base.BaseEvent;

public class OnDeleteClickEvent extends BaseEvent {

    public int position;

    public OnDeleteClickEvent(int position) {
        this.position = position;
    }

}
