/*
 * A BaseEvent that carries a date index plus an int flag for where the refresh comes from.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

/**
 * 通知fragment刷新作业
 */

public class RefreshHomeWorkEvent extends BaseEvent {
    /**
     * 从外层还是从viewPager刷新 0-外层 1-viewPager
     */
    public int type;
    public int dateIndex;//要跳转的日期下标

    /**
     * Leaves type at the int default 0, which the field's comment maps to the outer layer.
     */
    public RefreshHomeWorkEvent(int dateIndex) {
        this.dateIndex =dateIndex;
    }

    public RefreshHomeWorkEvent(int dateIndex,int type) {
        this.dateIndex =dateIndex;
        this.type = type;
    }
}
