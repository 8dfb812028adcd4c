/*
 * Has no fields, and the constructor takes no arguments.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

//监测升级
public class CheckVersionEvent extends BaseEvent {


        public CheckVersionEvent() {
        }

}
