/*
 * A BaseEvent with no fields of its own and an empty constructor.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

/**
 * 显示家园区域的红点
 */

public class ShowParentZoneRedEvent extends BaseEvent {

    public ShowParentZoneRedEvent() {

    }
}
