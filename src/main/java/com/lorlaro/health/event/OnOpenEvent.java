/*
 * Carries the SwipeView concerned, held by reference; it has the same shape as OnCloseEvent and
 * OnSwipingEvent.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;
import com.lorlaro.health.common.views.SwipeView;

public class OnOpenEvent extends BaseEvent {
    public SwipeView swipeView;

    public OnOpenEvent(SwipeView swipeView) {
        this.swipeView = swipeView;
    }
}
