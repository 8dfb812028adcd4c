/*
 * Carries one int stype value, set at construction but left publicly writable.
 */
package com.lorlaro.health.event.parents;

import com.lorlaro.health.base.BaseEvent;

/**
 * 筛选
 */

public class FliterStypeEvent extends BaseEvent {

    public int stype;

    public FliterStypeEvent(int stype) {
        this.stype = stype;
    }
}
