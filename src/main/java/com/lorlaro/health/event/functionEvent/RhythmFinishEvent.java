/*
 * Event carrying one int index, set in its constructor.
 */
package com.lorlaro.health.event.functionEvent;

import com.lorlaro.health.base.BaseEvent;

public class RhythmFinishEvent extends BaseEvent {

    public int index;

    public RhythmFinishEvent(int index) {
        this.index = index;
    }
}
