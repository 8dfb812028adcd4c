/*
 * A BaseEvent carrying one int index; the constructor always overwrites the initializer value of
 * 0.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

/**
 * 触发空间答题卡事件
 */

public class ScantronClickEvent extends BaseEvent {
    public int index = 0;

    public ScantronClickEvent(int index) {
        this.index = index;
    }
}
