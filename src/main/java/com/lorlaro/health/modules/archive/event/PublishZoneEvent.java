/*
 * Event with no payload; posting it is the whole signal.
 */
package com.lorlaro.health.modules.archive.event;

import com.lorlaro.health.base.BaseEvent;

/**
 * 发表朋友圈
 */

public class PublishZoneEvent extends BaseEvent {

    public PublishZoneEvent(){
    }
}
