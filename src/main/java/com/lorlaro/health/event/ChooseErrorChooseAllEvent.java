/*
 * Carries one int type, set once by the constructor.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

public class ChooseErrorChooseAllEvent extends BaseEvent {

        public int type;
        public ChooseErrorChooseAllEvent(int type) {
                this.type = type;
        }
}
