/*
 * A BaseEvent that declares no fields, so its class is the whole message.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

/**
 * 刷新首页任务列表数据
 */

public class RefHomeTaskEvent extends BaseEvent {
    public RefHomeTaskEvent( ){

    }
}
