/*
 * Gives short touch-feedback vibrations through the system Vibrator service, choosing the call by
 * API level and doing nothing on devices without a vibrator.
 */
package com.lorlaro.health.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

/**
 * Short vibrations as touch feedback. Needs the VIBRATE permission.
 */
public class VibratorUtil {

    /**
     * Vibrates once for the given milliseconds.
     */
    public static void Vibrate(Activity activity, long milliseconds) {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }
        // From Android 8.0 a one-shot VibrationEffect at the default strength is used; older
        // releases take the duration through the plain call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(milliseconds);
        }
    }
}
