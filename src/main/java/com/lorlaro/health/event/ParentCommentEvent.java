/*
 * Pairs an int position with an int y, both stored unchecked by the constructor.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

public class ParentCommentEvent extends  BaseEvent {
    public int position;
    public int y;

    public ParentCommentEvent(int position, int y) {
        this.position = position;
        this.y = y;
    }
}
