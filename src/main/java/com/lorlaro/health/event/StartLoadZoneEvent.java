/*
 * A BaseEvent holding one int type code; the constructor accepts any int without a range check.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

/**
 * 消息更多，加载对应的数据
 */

public class StartLoadZoneEvent extends BaseEvent {

    /**
     *  1 掌声鲜花 2 作品点赞 3课程评论 4历史学案
     */
    public int type;

    public StartLoadZoneEvent(int type) {
        this.type = type;
    }
}
