/*
 * A BaseEvent grouping three share-related ints, an id, a user id and a type, all required by its
 * one constructor.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

/**
 * 通知家长版需要用到分享id
 */
public class ShareNeedInfoEvent extends BaseEvent {

    public int shareId;
    public int shareUId;
    public int shareType;

    public ShareNeedInfoEvent(int shareId, int shareUId, int shareType) {
        this.shareId = shareId;
        this.shareUId = shareUId;
        this.shareType = shareType;
    }
}
