/*
 * A BaseEvent with no payload of its own; its type carries the meaning.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

/**
 * 如果分享给了好友，刷新排行榜
 */

public class ShareGameToFriendEvent extends BaseEvent {


    public ShareGameToFriendEvent() {

    }
}
