/*
 * Carries one int, forwardType, fixed when the event is constructed.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

public class ForwardSuccessEvent extends BaseEvent {
        public int forwardType;

        public ForwardSuccessEvent(int forwardType) {
                this.forwardType = forwardType;
        }
}
