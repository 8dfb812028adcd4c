/*
 * Carries one int position; it does not extend BaseEvent.
 */
package com.lorlaro.health.event;

public class OnChatItemSendFailClickEvent {
    public int position;

    public OnChatItemSendFailClickEvent(int position) {
        this.position = position;
    }
}
