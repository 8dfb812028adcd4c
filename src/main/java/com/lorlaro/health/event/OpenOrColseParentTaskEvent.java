/*
 * Pairs an int position with an int type; the constructor checks neither value against any range.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

public class OpenOrColseParentTaskEvent extends BaseEvent {
    public int position;
    public int type;

    public OpenOrColseParentTaskEvent(int position, int type) {
        this.position = position;
        this.type = type;
    }
}
