package com.lorlaro.health.utils;

import android.os.Build;

/**
 * Which maker's system the app runs on.
 */
public class Rom {

    public static boolean isSamsung() {
        return Build.MANUFACTURER != null && Build.MANUFACTURER.toLowerCase().contains("samsung");
    }
}
