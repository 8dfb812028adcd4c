/*
 * Bundles three strings, number, range and name, with an int fromType. Each is copied from the
 * constructor argument of the same name.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

public class AroundEvent extends BaseEvent {
    public String number;
    public String range;
    public String name;
    public int fromType;
    public AroundEvent(String number, String range, String name,int fromType) {
        this.number = number;
        this.range = range;
        this.name = name;
        this.fromType = fromType;
    }
}
