/*
 * A BaseEvent without its own fields, with a constructor that does nothing extra.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

/**
 * 刷新欣赏小课
 */

public class RefreshAppreciationEvent extends BaseEvent {

    public RefreshAppreciationEvent( ){

    }
}
