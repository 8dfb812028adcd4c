/*
 * A BaseEvent that wraps one ZoneMsgBean and keeps it as given in a public field, which receivers
 * read directly.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;
import com.lorlaro.health.modules.archive.db.ZoneMsgBean;

/**
 * 接收到区域推送消息消息
 */
public class ReceiveZoneMessageEvent extends BaseEvent {

    public ZoneMsgBean zoneMsgBean;

    public ReceiveZoneMessageEvent(ZoneMsgBean zoneMsgBean ){
        this.zoneMsgBean =zoneMsgBean;
    }
}
