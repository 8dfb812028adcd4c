/*
 * A BaseEvent with no payload of its own and an empty constructor body.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

/**
 * 刷新练习页
 */
public class RemovePracticeEvent extends BaseEvent {

    public RemovePracticeEvent( ){

    }
}
