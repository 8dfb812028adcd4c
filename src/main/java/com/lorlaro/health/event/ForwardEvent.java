/*
 * Carries one int, fromType, set by the only constructor.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

public class ForwardEvent extends BaseEvent {
        public int fromType;

        public ForwardEvent(int fromType) {
                this.fromType = fromType;
        }
}
