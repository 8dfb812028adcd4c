/*
 * Event carrying a range string and an int fromType, both set by its only constructor.
 */
package com.lorlaro.health.event.functionEvent;

import com.lorlaro.health.base.BaseEvent;

public class KMEvent extends BaseEvent {

    public int fromType;
    public String range;

    public KMEvent(String range, int fromType) {
        this.fromType = fromType;
        this.range = range;
    }
}
