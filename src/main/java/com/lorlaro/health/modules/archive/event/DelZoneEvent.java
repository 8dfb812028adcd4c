/*
 * Event object carrying two integers, type and position, for subscribers reacting to a deletion.
 */
package com.lorlaro.health.modules.archive.event;

import com.lorlaro.health.base.BaseEvent;

/**
 * 刪除朋友圈
 */

public class DelZoneEvent extends BaseEvent {
    public int type,position;
    public DelZoneEvent(int type,int position){
        this.type = type;
        this.position = position;
    }
}
