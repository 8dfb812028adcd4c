/*
 * Carries one int level, with the same shape as GameLevelClickEvent but as a separate type.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

//闯关级别点击事件
public class GuessGameLevelClickEvent extends BaseEvent {
    public int level;

    public GuessGameLevelClickEvent(int level) {
        this.level = level;
    }
}
