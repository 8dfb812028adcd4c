/*
 * Carries an ImageBean, and optionally a position and the ImageView involved, all held by
 * reference.
 */
package com.lorlaro.health.event;

import android.widget.ImageView;

import com.lorlaro.health.base.BaseEvent;
import com.lorlaro.health.modules.archive.beans.ImageBean;

public class ImageClickEvent extends BaseEvent {
    public ImageBean imageBean;
    public int position;
    public ImageView image;

    /**
     * With this form, position stays 0 and image stays null, so receivers must not assume a view
     * is present.
     */
    public ImageClickEvent(ImageBean imageBean) {
        this.imageBean = imageBean;
    }

    public ImageClickEvent(ImageBean imageBean, int position, ImageView image) {
        this.imageBean = imageBean;
        this.position = position;
        this.image = image;
    }
}
