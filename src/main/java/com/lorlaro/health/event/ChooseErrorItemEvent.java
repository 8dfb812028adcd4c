/*
 * Has no fields, and the constructor takes no arguments.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

//语文数学所有题型的选择事件
public class ChooseErrorItemEvent extends BaseEvent {


        public ChooseErrorItemEvent() {
        }

}
