package com.lorlaro.health.common.views.camera.listener;

/**
 * Failures of JCameraView: onError with a code when the camera cannot be used, and
 * AudioPermissionError when a video should be recorded but the microphone is not allowed.
 */
public interface ErrorListener {
    void onError(int code);

    void AudioPermissionError();
}
