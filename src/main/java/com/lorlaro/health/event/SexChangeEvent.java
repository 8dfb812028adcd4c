/*
 * A BaseEvent holding one int index set at construction.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

/**
 * 性别
 */

public class SexChangeEvent extends BaseEvent {

    public int index;

    public SexChangeEvent(int index) {
        this.index = index;
    }
}
