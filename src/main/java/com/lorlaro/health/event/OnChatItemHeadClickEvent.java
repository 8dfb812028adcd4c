/*
 * Carries one int position; it does not extend BaseEvent.
 */
package com.lorlaro.health.event;

public class OnChatItemHeadClickEvent {
    public int position;

    public OnChatItemHeadClickEvent(int position) {
        this.position = position;
    }
}
