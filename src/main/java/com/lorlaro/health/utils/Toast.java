package com.lorlaro.health.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The app's toast: a plain system toast for notices, and a toast in the error colour for
 * failures. Callers keep the returned object to show and cancel it.
 */
public class Toast {

    public static final int LENGTH_SHORT = android.widget.Toast.LENGTH_SHORT;

    private static final int ERROR_BACKGROUND = Color.parseColor("#E6FF6B5B");

    private final android.widget.Toast toast;

    private Toast(android.widget.Toast toast) {
        this.toast = toast;
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return new Toast(android.widget.Toast.makeText(context.getApplicationContext(), text, duration));
    }

    public static Toast makeText(Context context, int resId, int duration) {
        return makeText(context, context.getResources().getText(resId), duration);
    }

    /**
     * A toast with white text on a rounded error-coloured background, centred on the screen.
     */
    public static Toast makeTextError(Context context, CharSequence text, int duration) {
        Context appContext = context.getApplicationContext();
        float density = appContext.getResources().getDisplayMetrics().density;
        TextView view = new TextView(appContext);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(15);
        int padH = (int) (16 * density);
        int padV = (int) (10 * density);
        view.setPadding(padH, padV, padH, padV);
        GradientDrawable background = new GradientDrawable();
        background.setColor(ERROR_BACKGROUND);
        background.setCornerRadius(6 * density);
        view.setBackground(background);

        android.widget.Toast toast = new android.widget.Toast(appContext);
        toast.setView(view);
        toast.setDuration(duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        return new Toast(toast);
    }

    public void show() {
        toast.show();
    }

    public void cancel() {
        toast.cancel();
    }
}
