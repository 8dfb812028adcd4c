/*
 * Single callback with no arguments and no result, named setOnCollectListener.
 */
package com.lorlaro.health.interfaces;

public interface OnCollectListener {
    public void setOnCollectListener();
}
