package com.lorlaro.health.common.views.camera.listener;

/**
 * A plain tap, used for the camera screen's back button.
 */
public interface ClickListener {
    void onClick();
}
