/*
 * A BaseEvent that declares no fields of its own and has an empty constructor.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

/**
 * 好友app消息列表的信息被改变
 */

public class UpdateFriendDesInMessageListEvent extends BaseEvent {


    public UpdateFriendDesInMessageListEvent() {

    }
}
