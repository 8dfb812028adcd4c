package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

/**
 * 刷新更多消息 type 信息类型 1 掌声鲜花 2 作品点赞 3课程评论 4历史学案
 */

public class RefreshParentZoneRedEvent extends BaseEvent {
    /**
     * Expected 1 to 4 as listed above; other values are not rejected.
     */
    public int type;

    public RefreshParentZoneRedEvent(int type) {
        this.type = type;
    }
}
