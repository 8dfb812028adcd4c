/*
 * A BaseEvent without fields of its own; the class type alone is its content.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

/**
 * 刷新探索页
 */

public class RefreshTansuoEvent extends BaseEvent {

    public RefreshTansuoEvent( ){

    }
}
