/*
 * A BaseEvent with three ints; the constructor takes them as type, position, isSupport, which is
 * not their declaration order.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

/**
 * 点赞取消点赞
 */

public class SupportEvent extends BaseEvent {

    public int isSupport;
    public int position;
    /**
     * 1 赛区列表 2最喜欢列表（含音乐梦想秀）
     */
    public int type;

    public SupportEvent(int type, int position, int isSupport) {
        this.type = type;
        this.position = position;
        this.isSupport = isSupport;
    }
}
