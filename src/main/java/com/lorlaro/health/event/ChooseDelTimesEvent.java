/*
 * Carries one int index, stored unchanged from the constructor argument.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

//选择消除难度事件
public class ChooseDelTimesEvent extends BaseEvent {

        public int index;

        public ChooseDelTimesEvent(int index) {
                this.index = index;
        }
}
