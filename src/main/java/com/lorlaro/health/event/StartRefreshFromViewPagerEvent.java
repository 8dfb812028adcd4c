/*
 * A BaseEvent with two ints, stype and type.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

/**
 * 从外层刷新
 */

public class StartRefreshFromViewPagerEvent extends BaseEvent {
    public int stype;
    public int type;

    /**
     * Leaves type at 0; use the two-argument form when type must be nonzero.
     */
    public StartRefreshFromViewPagerEvent(int stype) {
        this.stype = stype;
    }
    public StartRefreshFromViewPagerEvent(int stype,int type) {
        this.stype = stype;
        this.type = type;
    }
}
