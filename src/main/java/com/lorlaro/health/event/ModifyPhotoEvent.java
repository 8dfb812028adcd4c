/*
 * Carries a String, head_img.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

public class ModifyPhotoEvent extends BaseEvent {

    public ModifyPhotoEvent(String head_img) {
        this.head_img = head_img;
    }

    /**
     * Leaves head_img null unless the public field is set later.
     */
    public ModifyPhotoEvent() {
    }

    public String head_img;
}
