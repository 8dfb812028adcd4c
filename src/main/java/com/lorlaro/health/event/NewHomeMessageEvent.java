/*
 * Carries a boolean flag and an int red_num, both required by its single constructor.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

public class NewHomeMessageEvent extends BaseEvent {

    public NewHomeMessageEvent(boolean flag,int red_num) {
        this.flag = flag;
        this.red_num = red_num;
    }

    public int red_num;
    public boolean flag;
}
