package com.lorlaro.health.common.views;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * Per-span sprite animation state. Fields are public and mutable; everything starts at zero and
 * the bitmap list starts empty.
 */
public class SpanInfo {
    /**
     * Contains the sprite map bitmaps.
     */
    public ArrayList<Bitmap> mapList = new ArrayList<>();

    /**
     * Contains the elapsed time of the current frame.
     */
    public int delay = 0;

    /**
     * Contains the current frame index.
     */
    public int currentFrameIndex = 0;

    /**
     * Contains the number of frames on the sprite map.
     */
    public int frameCount = 0;

    public int end = 0;
    /**
     * Contains the default start pos of the sprite map.
     */
    public int start = 0;
}
