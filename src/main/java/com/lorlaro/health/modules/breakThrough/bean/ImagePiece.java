package com.lorlaro.health.modules.breakThrough.bean;

import android.graphics.Bitmap;

/**
 * One piece of a split picture. index is the piece's position in the picture, row by row from 0,
 * which is also its position in the list that ImageSpliterUtils returns.
 */
public class ImagePiece {
    private int index;
    private Bitmap bitmap;

    public ImagePiece(int index, Bitmap bitmap) {
        this.index = index;
        this.bitmap = bitmap;
    }

    public int getIndex() {
        return index;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
