/*
 * Event that carries the saved crop image's path to whoever listens.
 */
package com.lorlaro.health.crop;

import com.lorlaro.health.base.BaseEvent;

public class CropSuccessEvent extends BaseEvent {
    public String file_name;

    public CropSuccessEvent(String file_name) {
        this.file_name = file_name;
    }
}
