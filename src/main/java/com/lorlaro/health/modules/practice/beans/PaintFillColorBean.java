/*
 * Holds one fill-color item: a url, a show flag, two indexes, an ImageView reference, the picture
 * both as a Drawable and as a Bitmap, and the color both as text and as an int.
 */
package com.lorlaro.health.modules.practice.beans;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class PaintFillColorBean {
    public String url;
    public boolean isShow = false;

    public int index;
    //png  索引
    public int option_index;
    public ImageView imageView;
    //低版本需要 暂时采用 bitmap 的形式
    public Drawable drawable;
    public Bitmap bitmap;

    public String color;
    /**
     * Nothing here keeps color and color_int in step; each must be set on its own.
     */
    public int color_int;
}
