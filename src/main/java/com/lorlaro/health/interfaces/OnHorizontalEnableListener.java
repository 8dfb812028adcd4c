package com.lorlaro.health.interfaces;

/**
 * the listenger can initiative control the horizontal event
 */
public interface OnHorizontalEnableListener {
    /**
     * false disables horizontal event handling; true enables it again.
     */
    public void setOnHorizontalEnableListener(boolean enable);
}
