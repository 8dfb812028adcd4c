/*
 * Event holding a single int type, meant to be one of the five TYPE_ constants declared here,
 * numbered 1 through 5.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

public class HideNotificaationEvent  extends BaseEvent {
    public static final int TYPE_HOMEPAGE = 1;
    public static final int TYPE_IM = 2;
    public static final int TYPE_Friend_ADD = 3;
    public static final int TYPE_Friend_Agree = 4;
    public static final int TYPE_Friend_DISAgree = 5;
    /**
     * The value is never checked against the constants, so 0 or any out-of-range int is stored as
     * given.
     */
    public int type;

    public HideNotificaationEvent(int type) {
        this.type = type;
    }
}
