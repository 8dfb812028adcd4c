package com.lorlaro.health.common.views.camera.listener;

import android.graphics.Bitmap;

/**
 * Results of JCameraView once the user confirms them: a photo, or a video file with its first
 * frame.
 */
public interface JCameraListener {
    void captureSuccess(Bitmap bitmap);

    void recordSuccess(String url, Bitmap firstFrame);
}
