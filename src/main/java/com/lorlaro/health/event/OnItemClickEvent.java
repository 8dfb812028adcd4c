/*
 * Carries one int position, which the single constructor stores unchecked.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

public class OnItemClickEvent extends BaseEvent{

    public int position;

    public OnItemClickEvent(int position) {
        this.position = position;
    }
}
