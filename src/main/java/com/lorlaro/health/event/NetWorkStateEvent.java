/*
 * Holds a boolean isOk; it does not extend BaseEvent.
 */
package com.lorlaro.health.event;

public class NetWorkStateEvent {
    public NetWorkStateEvent(boolean isOk) {
        this.isOk = isOk;
    }

    public boolean isOk;
}
