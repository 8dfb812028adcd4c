/*
 * Carries an int position together with the ImageView involved; the view is stored by reference as
 * passed.
 */
package com.lorlaro.health.event;

import android.widget.ImageView;

import com.lorlaro.health.base.BaseEvent;

public class OnChatItemClickEvent extends BaseEvent{
    public int position;
    public ImageView imageView;

    public OnChatItemClickEvent(int position, ImageView imageView) {
        this.position = position;
        this.imageView = imageView;
    }
}
