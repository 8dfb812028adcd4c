/*
 * A BaseEvent with one boolean; the constructor argument always replaces its false initializer.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

/**
 * 区域刷新状态
 */
public class ZoneRefreshStatusEvent extends BaseEvent {
    public boolean canRefresh = false;

    public ZoneRefreshStatusEvent(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }
}
