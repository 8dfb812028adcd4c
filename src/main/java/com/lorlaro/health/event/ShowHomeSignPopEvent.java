/*
 * A BaseEvent without fields of its own; only its class conveys anything.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

/**
 * 显示首页的警告提示
 */
public class ShowHomeSignPopEvent extends BaseEvent {

    public ShowHomeSignPopEvent() {

    }
}
