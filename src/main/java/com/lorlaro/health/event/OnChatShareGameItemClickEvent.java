/*
 * Carries one int position, which the single constructor stores without range checks.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

public class OnChatShareGameItemClickEvent extends BaseEvent {
    public int position;

    public OnChatShareGameItemClickEvent(int position) {
        this.position = position;
    }
}
