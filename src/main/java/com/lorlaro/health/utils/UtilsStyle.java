package com.lorlaro.health.utils;

import android.app.Activity;

/**
 * Status bar style applied once a screen's layout and flags are in place.
 */
public class UtilsStyle {

    /**
     * Light status bar mode: dark icons and text, for the light title bars. Applied again at the
     * end of onCreate, because setting the window's system UI flags there clears it.
     */
    public static void statusBarLightMode(Activity activity) {
        StatusBarUtil.setFontBlack(activity, true);
    }
}
