/*
 * Holds one String, unic, set once by the only constructor and stored as passed, null included.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

public class HomeTaskEvent extends BaseEvent {
    public String unic;

    public HomeTaskEvent(String unic) {
        this.unic = unic;
    }
}
