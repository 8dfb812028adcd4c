package com.lorlaro.health.modules.practice.vo.request;

import android.content.Context;

/**
 * Looks up a downloaded audio in the local store: the store key is made of url, type and
 * musicType. leftOrRight is -1 when no side is given.
 */
public class LoadMp3Request {
    public Context context;
    public String url;
    public int type;
    public int musicType;
    public int leftOrRight = -1;

    public LoadMp3Request(Context context, String url, int type, int musicType) {
        this.context = context;
        this.url = url;
        this.type = type;
        this.musicType = musicType;
    }
}
