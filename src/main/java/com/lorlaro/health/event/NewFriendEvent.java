/*
 * Wraps a UDPMessage, with an optional int type.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;
import com.lorlaro.health.common.UDPMessage;

public class NewFriendEvent  extends BaseEvent {

    public UDPMessage udpMessage;
    public int type;

    /**
     * Leaves type at 0, so receivers cannot tell it apart from an explicit type of 0.
     */
    public NewFriendEvent(UDPMessage udpMessage) {
        this.udpMessage = udpMessage;
    }

    public NewFriendEvent(UDPMessage udpMessage, int type) {
        this.udpMessage = udpMessage;
        this.type = type;
    }
}
