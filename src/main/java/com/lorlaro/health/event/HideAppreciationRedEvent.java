/*
 * Carries one int, num, set once by the constructor.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

public class HideAppreciationRedEvent extends BaseEvent {
    public int num;

    public HideAppreciationRedEvent(int num) {
        this.num = num;
    }
}
