/*
 * Carries a clicked position together with an un_code string, both stored as passed.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

public class ChuangguanItemClickEvent extends BaseEvent {

    public int position;
    public String un_code;

    public ChuangguanItemClickEvent(int position,String un_code ) {
        this.position = position;
        this.un_code = un_code;
    }
}
