/*
 * A BaseEvent that carries one int count, num, set by its constructor.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

/**
 * 显示最新欣赏课红点
 */

public class ShowAppreciationRedEvent extends BaseEvent {
    public int num;

    public ShowAppreciationRedEvent(int num) {
        this.num = num;
    }
}
