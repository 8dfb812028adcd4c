/*
 * Hides the soft keyboard by passing the window token of the focused view, or of the decor view
 * when nothing has focus, to the InputMethodManager.
 */
package com.lorlaro.health.utils;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard control.
 */
public class SoftInputUtil {

    /**
     * Hides the soft keyboard of the activity's window.
     */
    public static void hideSoftInput(InputMethodManager inputMethodManager, Activity activity) {
        if (inputMethodManager == null || activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        // With no focused view, the decor view still carries the window's token.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
