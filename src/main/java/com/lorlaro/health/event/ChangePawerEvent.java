/*
 * Has no fields, and the constructor takes no arguments.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

//返回闯关首页
public class ChangePawerEvent extends BaseEvent {


        public ChangePawerEvent() {
        }

}
