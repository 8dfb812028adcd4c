/*
 * Bundles a parent View, a focusedView and an int position; it does not extend BaseEvent, and both
 * views are held by reference.
 */
package com.lorlaro.health.event;

import android.view.View;

public class OnChatItemLongClickEvent {

    public View parent;
    public View focusedView;
    public int position;

    public OnChatItemLongClickEvent(View parent, View focusedView, int position) {
        this.parent = parent;
        this.focusedView = focusedView;
        this.position = position;
    }
}
