/*
 * Has no fields, and the constructor takes no arguments.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

//通知增加金币
public class ChangeGoldEvent extends BaseEvent {
        public ChangeGoldEvent() {
        }
}
