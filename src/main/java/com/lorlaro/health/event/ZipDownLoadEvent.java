/*
 * A BaseEvent with no payload of its own and an empty constructor.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

/**
 * app后台下载完成
 */

public class ZipDownLoadEvent extends BaseEvent {


    public ZipDownLoadEvent() {

    }
}
