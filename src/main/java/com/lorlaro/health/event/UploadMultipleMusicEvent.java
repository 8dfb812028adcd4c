/*
 * A BaseEvent that carries an int index together with a custom_id string, both set by its only
 * constructor.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

/**
 * 上传歌曲 ：后台全部上传完成，通知页面更改。（多首歌）
 */

public class UploadMultipleMusicEvent extends BaseEvent {

    public int index;
    public String custom_id;


    public UploadMultipleMusicEvent(int index, String custom_id) {
        this.index = index;
        this.custom_id = custom_id;
    }
}
