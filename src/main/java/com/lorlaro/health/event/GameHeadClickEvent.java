/*
 * Carries the clicked level as one int, set by the constructor.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

//闯关头部点击事件
public class GameHeadClickEvent extends BaseEvent {
    public int level;

    public GameHeadClickEvent(int level) {
        this.level = level;
    }
}
