/*
 * Grid click callback receiving the clicked item of type T and its index.
 */
package com.lorlaro.health.interfaces;

public interface OnGridItemClickListener<T> {
    public void onGridItemClick(T t, int index);
}
