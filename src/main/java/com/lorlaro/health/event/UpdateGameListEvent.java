/*
 * A BaseEvent that holds one int position, given to the constructor.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

/**
 * 通知刷新那行 排行榜数据
 */

public class UpdateGameListEvent extends BaseEvent {

    public int position;

    public UpdateGameListEvent(int position) {
        this.position = position;
    }
}
