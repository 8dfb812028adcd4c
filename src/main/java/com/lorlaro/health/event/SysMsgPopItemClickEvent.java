/*
 * A BaseEvent holding one string id, where SysMsgItemClickEvent holds an int position instead.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

/**
 * 系统消息pop点击
 */

public class SysMsgPopItemClickEvent extends BaseEvent {
    public String id;

    public SysMsgPopItemClickEvent(String id) {
        this.id = id;
    }
}
