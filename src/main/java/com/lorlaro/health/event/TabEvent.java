/*
 * A BaseEvent that holds one int tab, set by its constructor.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

/**
 * 切换tab
 */

public class TabEvent extends BaseEvent{
    public int tab;

    public TabEvent(int tab) {
        this.tab =tab;
    }
}
