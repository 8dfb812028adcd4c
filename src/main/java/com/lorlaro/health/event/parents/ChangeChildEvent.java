/*
 * Carries one stuId string, given at construction, to the event's receivers.
 */
package com.lorlaro.health.event.parents;

import com.lorlaro.health.base.BaseEvent;

/**
 * 切换孩子
 */

public class ChangeChildEvent extends BaseEvent {
    public String stuId;

    public ChangeChildEvent( String stuId) {
        this.stuId = stuId;
    }
}
