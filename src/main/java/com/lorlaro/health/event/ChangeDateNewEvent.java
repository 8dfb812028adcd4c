/*
 * Carries a single int type, chosen by the sender at construction.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

public class ChangeDateNewEvent extends BaseEvent {
        public int type;

        public ChangeDateNewEvent(int type) {
                this.type = type;
        }
}
