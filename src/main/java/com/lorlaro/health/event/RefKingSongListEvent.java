/*
 * Carries no data of its own; the subclass type itself is the signal.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

/**
 * 刷新金话筒
 */

public class RefKingSongListEvent extends BaseEvent {

    public RefKingSongListEvent(){

    }

}
