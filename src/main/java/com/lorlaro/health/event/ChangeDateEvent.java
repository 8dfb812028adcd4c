/*
 * Carries a date index and an optional type. The one-argument constructor leaves type at Java's
 * default 0, which receivers cannot tell apart from an explicit 0.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

public class ChangeDateEvent extends BaseEvent {
        public int dateIndex;
        public int type;

        public ChangeDateEvent(int dateIndex) {
                this.dateIndex = dateIndex;
        }

        public ChangeDateEvent(int dateIndex, int type) {
                this.dateIndex = dateIndex;
                this.type = type;
        }
}
