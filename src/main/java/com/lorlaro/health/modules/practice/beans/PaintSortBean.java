/*
 * Holds an image url with its index and a sort_index that starts at -1 until set.
 */
package com.lorlaro.health.modules.practice.beans;

public class PaintSortBean {
    public int index;
    public int sort_index = -1;// 排列标识
    public String image_url;
}
