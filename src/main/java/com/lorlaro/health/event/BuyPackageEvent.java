/*
 * Reports a purchase outcome through one boolean, isSuccessful, fixed when the event is
 * constructed.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

//购买成功，刷新档位
public class BuyPackageEvent extends BaseEvent {

    public boolean isSuccessful;
    public BuyPackageEvent(boolean isSuccessful) {
        this.isSuccessful = isSuccessful;
    }
}
