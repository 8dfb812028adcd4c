/*
 * Carries the SwipeView concerned, held by reference, so receivers act on that same view instance.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;
import com.lorlaro.health.common.views.SwipeView;

public class OnCloseEvent extends BaseEvent {
    public SwipeView swipeView;

    public OnCloseEvent(SwipeView swipeView) {
        this.swipeView = swipeView;
    }
}
