/*
 * Carries one int index, which the constructor stores without range checks.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

public class PkMasterChangeEvent extends BaseEvent {
    public int index;

    public PkMasterChangeEvent(int index) {
        this.index = index;
    }
}
