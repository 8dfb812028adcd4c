/*
 * Carries one int type, which the single constructor stores as given.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

public class PkMasterCreatRoomEvent extends BaseEvent {

    public int type;

    public PkMasterCreatRoomEvent(int type) {
        this.type = type;
    }
}
