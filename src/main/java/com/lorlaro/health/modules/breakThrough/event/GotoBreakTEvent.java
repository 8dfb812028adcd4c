/*
 * Carries the level tapped in a list card, plus that list's type and group id, to bus subscribers;
 * all three fields are public and set in the constructor.
 */
package com.lorlaro.health.modules.breakThrough.event;

import com.lorlaro.health.base.BaseEvent;
import com.lorlaro.health.modules.breakThrough.bean.BreakThroughHardBean;

public class GotoBreakTEvent extends BaseEvent {

    public BreakThroughHardBean data;
    public int type;
    public int tid;

    public GotoBreakTEvent(int type, int tid, BreakThroughHardBean data) {
        this.data = data;
        this.type = type;
        this.tid = tid;
    }
}
