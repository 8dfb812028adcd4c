/*
 * Carries one string, copyStr, stored unchanged by the constructor.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

/**
 * Title:分享消息发送聊天
 */

public class ChatCopyEvent extends BaseEvent {
    public String copyStr;
    public ChatCopyEvent(String copyStr) {
        this.copyStr = copyStr;
    }
}
