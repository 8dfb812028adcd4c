/*
 * Carries one boolean state, set by the only constructor; there is no no-argument form.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

public class PkMasterOptionSelectedEvent extends BaseEvent {
    public boolean state;

    public PkMasterOptionSelectedEvent(boolean state) {
        this.state = state;
    }
}
