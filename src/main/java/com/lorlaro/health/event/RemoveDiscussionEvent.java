/*
 * A BaseEvent holding one string id, given at construction, in a public field.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

/**
 * 删除讨论回复
 */
public class RemoveDiscussionEvent extends BaseEvent {
    public String id;

    public RemoveDiscussionEvent(String id) {
        this.id = id;
    }
}
