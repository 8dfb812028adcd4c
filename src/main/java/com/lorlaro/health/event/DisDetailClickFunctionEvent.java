/*
 * Carries a clickType int, with two named constants beside it.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

public class DisDetailClickFunctionEvent extends BaseEvent {
        /**
         * The constructor stores any clickType without checking it against CLICK_PLUS or
         * CLICK_MINUS.
         */
        public static final int CLICK_PLUS=100001;
        public static final int CLICK_MINUS=100002;
        public int clickType;

        public DisDetailClickFunctionEvent(int clickType) {
                this.clickType = clickType;
        }
}
