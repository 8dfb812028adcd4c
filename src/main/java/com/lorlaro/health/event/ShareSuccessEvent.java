/*
 * A BaseEvent that declares no fields and has an empty constructor.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

/**
 * 分享成功
 */

public class ShareSuccessEvent extends BaseEvent {


    public ShareSuccessEvent() {

    }
}
