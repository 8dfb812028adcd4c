/*
 * A BaseEvent that may wrap a UDPMessage, depending on which constructor is used.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;
import com.lorlaro.health.common.UDPMessage;

public class UDPEvent extends BaseEvent {
    public UDPMessage udpMessage;

    public UDPEvent(UDPMessage udpMessage) {
        this.udpMessage = udpMessage;
    }

    /**
     * The empty form leaves udpMessage null.
     */
    public UDPEvent() {

    }
}
