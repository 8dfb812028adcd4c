/*
 * Carries one int position, which the single constructor stores as given.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

public class ParentGoodEvent extends BaseEvent{

    public int position;

    public ParentGoodEvent(int position) {
        this.position = position;
    }
}
