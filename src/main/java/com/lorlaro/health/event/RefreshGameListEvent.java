/*
 * An empty BaseEvent subclass that holds no state of its own.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

/**
 * 刷新
 */

public class RefreshGameListEvent extends BaseEvent {

    public RefreshGameListEvent(){

    }
}
