/*
 * Carries one int position, which the single constructor stores unchecked.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

public class PKItemClickEvent  extends BaseEvent {
    public int position;

    public PKItemClickEvent(int position) {
        this.position = position;
    }
}
