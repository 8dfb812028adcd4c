/*
 * A BaseEvent bundling an image URL string with its height, width and size as plain ints.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

/**
 * 回顾图片长按触发
 */

public class ReviewImageLongClickEvent extends BaseEvent {
    public String imgUrl;
    public int image_height;
    public int image_width;
    public int image_size;


    /**
     * Takes height before width; swapping them at a call site still compiles because both are int.
     */
    public ReviewImageLongClickEvent(String imgUrl, int image_height, int image_width, int image_size) {
        this.imgUrl = imgUrl;
        this.image_height = image_height;
        this.image_width = image_width;
        this.image_size = image_size;
    }
}
