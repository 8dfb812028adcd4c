package com.lorlaro.health.modules.practice.beans;

import android.widget.ImageView;

/**
 * A draggable puzzle piece: its view and the waiting-area position it starts from and returns to.
 */
public class DragPictureBean {
    public int initialX;
    public int initialY;
    private ImageView imageView;

    public void setInitialX(int initialX) {
        this.initialX = initialX;
    }

    public void setInitialY(int initialY) {
        this.initialY = initialY;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }
}
