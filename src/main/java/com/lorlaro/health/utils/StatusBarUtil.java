package com.lorlaro.health.utils;

import android.app.Activity;
import android.view.Window;

import androidx.core.view.WindowCompat;

/**
 * Status bar appearance.
 */
public class StatusBarUtil {

    /**
     * Dark status bar icons and text when black is true (for a light status bar background),
     * light ones otherwise. Has an effect from Android 6.0.
     */
    public static void setFontBlack(Activity activity, boolean black) {
        Window window = activity.getWindow();
        WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(black);
    }
}
