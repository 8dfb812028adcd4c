/*
 * A BaseEvent that declares no fields; its class is the entire signal.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

/**
 * 停止手速累计
 */

public class StopAddPowerEvent extends BaseEvent {

    public StopAddPowerEvent() {

    }
}
