/*
 * Row click callback with a type code, with LEFT and RIGHT defined here, plus a connection-point
 * click giving an ImageView, index, row and column.
 */
package com.lorlaro.health.interfaces;

import android.view.View;
import android.widget.ImageView;

/**
 * item click  listener
 */
public interface OnItemClickListener {
    //点击了左边的按钮(加号)
    int LEFT = 0;
    //点击右边的按钮(减号)
    int RIGHT = 1;

    public void onItemClick(View view, int position, int type);
    public void onConnectionPointClick(View view, ImageView img, int index, int row, int column);
}
