/*
 * Carries one int optionIndex, which the single constructor stores unchecked.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

public class PlayPressedEvent extends BaseEvent {

    public int optionIndex;

    public PlayPressedEvent(int optionIndex) {
        this.optionIndex = optionIndex;
    }
}
