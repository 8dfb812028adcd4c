package com.lorlaro.health.common.views;

import android.app.Dialog;
import android.content.Context;

/**
 * Dialog with the app's dialog theme; the builders of the break-through and photo dialogs give it
 * their content view.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }
}
