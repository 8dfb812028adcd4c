/*
 * Carries one int, cur_type, set once by the constructor.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

/**
 * Title:切换闯关类型
 */

public class ChuangguanTypeEvent extends BaseEvent {
    public int cur_type;

    public ChuangguanTypeEvent(int cur_type) {
        this.cur_type = cur_type;
    }
}
