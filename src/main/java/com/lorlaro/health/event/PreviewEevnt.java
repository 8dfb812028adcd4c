/*
 * Carries a list of image URL Strings, two ints named curr and index, and an ImageView.
 */
package com.lorlaro.health.event;

import android.widget.ImageView;

import com.lorlaro.health.base.BaseEvent;

import java.util.ArrayList;

public class PreviewEevnt extends BaseEvent {

    public ArrayList<String> imageUrls;
    public int index;
    public int curr;
    public ImageView imageView;

    /**
     * The parameter order is curr before index; both are int, so swapping them at a call site
     * still compiles.
     */
    public PreviewEevnt(ArrayList<String> imageUrls, int curr, int index,ImageView imageView) {
        this.imageUrls = imageUrls;
        this.index = index;
        this.curr = curr;
        this.imageView = imageView;
    }
}
