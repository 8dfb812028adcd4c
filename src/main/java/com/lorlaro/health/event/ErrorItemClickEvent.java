/*
 * Carries a position plus two ints, type and stype. Each is set from the constructor argument of
 * the matching name.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

/**
 * Title:语文数学错题库二级目录选中事件
 */

public class ErrorItemClickEvent extends BaseEvent {
    public int position;
    public int type;
    public int stype;

    public ErrorItemClickEvent(int position, int type, int stype) {
        this.position = position;
        this.type = type;
        this.stype = stype;
    }
}
