/*
 * A BaseEvent that declares no fields of its own, so only its class carries meaning.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

/**
 * 更新一周作业的作业状态
 */

public class RerWeekHomeWorkEvent extends BaseEvent {


    public RerWeekHomeWorkEvent() {

    }
}
