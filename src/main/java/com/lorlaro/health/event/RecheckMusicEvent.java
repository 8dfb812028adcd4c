/*
 * A BaseEvent that carries one Upload object, set by the constructor and read through the public
 * upload field.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;
import com.lorlaro.health.modules.practice.beans.Upload;

/**
 * 重录曲目
 */

public class RecheckMusicEvent extends BaseEvent {
    public Upload upload;

    public RecheckMusicEvent(Upload upload) {
        this.upload = upload;
    }
}
