/*
 * Carries one int, index, which the only constructor stores unchecked.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

public class MultipleMusicCancleEvent extends BaseEvent{

    public int index;

    public MultipleMusicCancleEvent(int index) {
        this.index = index;
    }
}
