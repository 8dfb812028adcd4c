/*
 * Carries an ImageBean to delete, plus an optional int position.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;
import com.lorlaro.health.modules.archive.beans.ImageBean;

public class ImageDelEvent extends BaseEvent {
    public ImageBean imageBean;
    public int position;

    /**
     * Leaves position at its default of 0, which receivers cannot tell apart from a real index 0.
     */
    public ImageDelEvent(ImageBean imageBean) {
        this.imageBean = imageBean;
    }

    public ImageDelEvent(ImageBean imageBean, int position) {
        this.imageBean = imageBean;
        this.position = position;
    }
}
