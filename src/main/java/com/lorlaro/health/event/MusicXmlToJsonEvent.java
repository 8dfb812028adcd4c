/*
 * Carries a String, music_json, passed along as given, with no parsing or validation here.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

public class MusicXmlToJsonEvent extends BaseEvent {

    public String music_json;

    public MusicXmlToJsonEvent(String music_json) {
        this.music_json = music_json;
    }
}
