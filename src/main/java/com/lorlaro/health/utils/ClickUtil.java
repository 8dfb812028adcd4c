package com.lorlaro.health.utils;

import android.os.SystemClock;

/**
 * Drops repeated taps: a tap counts only when the previous counted tap is at least one second
 * old. The time is shared by every caller.
 */
public class ClickUtil {

    private static final long MIN_CLICK_DELAY_TIME = 1000;

    private static long lastClickTime = -MIN_CLICK_DELAY_TIME;

    /**
     * True, and the time is recorded, when this tap comes at least a second after the last one
     * that returned true.
     */
    public static synchronized boolean isNotFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            return true;
        }
        return false;
    }
}
