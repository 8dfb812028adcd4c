/*
 * A BaseEvent that passes one Upload object through its public upload field, set in the
 * constructor.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;
import com.lorlaro.health.modules.practice.beans.Upload;

/**
 * 重试上传曲目
 */

public class ReuploadMusicEvent extends BaseEvent {
    public Upload upload;

    public ReuploadMusicEvent(Upload upload) {
        this.upload = upload;
    }
}
