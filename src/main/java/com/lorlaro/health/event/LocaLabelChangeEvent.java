/*
 * Carries one int, positon, which the only constructor stores without range checks.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

public class LocaLabelChangeEvent extends BaseEvent{

    public int positon;

    public LocaLabelChangeEvent(int positon) {
        this.positon = positon;
    }
}
