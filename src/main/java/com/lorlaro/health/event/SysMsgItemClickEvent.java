/*
 * A BaseEvent that holds one int position, supplied at construction.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

/**
 * 消息
 */

public class SysMsgItemClickEvent extends BaseEvent {
    public int position;

    public SysMsgItemClickEvent(int position) {
        this.position = position;
    }
}
