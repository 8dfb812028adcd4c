/*
 * A BaseEvent wrapping a map from Integer keys to Upload objects; the constructor keeps the
 * caller's map reference.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;
import com.lorlaro.health.modules.practice.beans.Upload;

import java.util.Map;

/**
 * 上传曲目
 */

public class UploadMusicEvent extends BaseEvent {
    public Map<Integer,Upload> uploadMap;

    public UploadMusicEvent(Map<Integer, Upload> uploadMap) {
        this.uploadMap = uploadMap;
    }
}
