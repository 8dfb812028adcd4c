/*
 * Carries one int level, in the same shape as GameHeadClickEvent.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

//闯关级别点击事件
public class GameLevelClickEvent extends BaseEvent {
    public int level;

    public GameLevelClickEvent(int level) {
        this.level = level;
    }
}
