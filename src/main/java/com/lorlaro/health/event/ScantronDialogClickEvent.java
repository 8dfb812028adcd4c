/*
 * Shaped like ScantronClickEvent but a distinct type, holding one int index set by the
 * constructor.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

/**
 * 触发空间答题卡事件(dialog进行代理）
 */

public class ScantronDialogClickEvent extends BaseEvent {
    public int index = 0;

    public ScantronDialogClickEvent(int index) {
        this.index = index;
    }
}
