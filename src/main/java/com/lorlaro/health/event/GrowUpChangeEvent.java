/*
 * Carries one int, positon, set once by the constructor.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

//改变身份
public class GrowUpChangeEvent extends BaseEvent {

    public int positon;
    public GrowUpChangeEvent(int positon) {
        this.positon = positon;
    }
}
