/*
 * A BaseEvent that carries a position and an optional int id.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

/**
 * 切换tab
 */

public class SelectNewsViewPage extends BaseEvent {
    public int position;
    public int id;

    /**
     * Leaves id at 0, so a receiver cannot tell this form apart from an explicit id of 0.
     */
    public SelectNewsViewPage(int position) {
        this.position = position;
    }

    public SelectNewsViewPage(int position, int id) {
        this.position = position;
        this.id = id;
    }
}
