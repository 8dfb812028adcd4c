/*
 * Carries one int, dis_id, set once by the constructor.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

/**
 * Title:获取讨论详情
 */

public class GetDiscussionDetailEvent extends BaseEvent {
    public int dis_id;

    public GetDiscussionDetailEvent(int dis_id) {
        this.dis_id = dis_id;
    }
}
