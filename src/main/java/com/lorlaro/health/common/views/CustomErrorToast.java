/*
 * Builds a toast but never shows it; its view is made in code rather than inflated: a vertical
 * panel holding an icon and then a message. ToastViews.build does all the work and is
 * package-visible, so the success toast in this package reuses it with another icon, while
 * getToast only picks the error icon.
 */
package com.lorlaro.health.common.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlaro.health.R;
import com.lorlaro.health.utils.DisplayUtil;

/**
 * Error toast: a cross icon over the message on a dark rounded panel in the middle of the
 * screen. getToast only builds it; the caller shows it (and may keep it to cancel it).
 */
public class CustomErrorToast {

    public static Toast getToast(Context context, String message) {
        return ToastViews.build(context, R.mipmap.image_analysis_error, message);
    }

    /**
     * Builds the panel shared by CustomErrorToast and CustomToast.
     */
    static class ToastViews {
        static Toast build(Context context, int iconRes, String message) {
            // The application context is used for every view and for the toast, so none of them is
            // created with the caller's context.
            Context app = context.getApplicationContext();
            LinearLayout layout = new LinearLayout(app);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            int padH = DisplayUtil.dp2px(app, 20);
            int padV = DisplayUtil.dp2px(app, 14);
            layout.setPadding(padH, padV, padH, padV);
            // The minimum width keeps a very short message from producing a narrow panel; longer
            // text still widens the panel past it.
            layout.setMinimumWidth(DisplayUtil.dp2px(app, 120));
            GradientDrawable background = new GradientDrawable();
            // Black at alpha 0xCC, which is 204 of 255 or about 80% opaque, so the screen behind
            // shows faintly through the panel.
            background.setColor(Color.parseColor("#CC000000"));
            background.setCornerRadius(DisplayUtil.dp2px(app, 8));
            layout.setBackground(background);

            ImageView icon = new ImageView(app);
            icon.setImageResource(iconRes);
            int iconSize = DisplayUtil.dp2px(app, 32);
            layout.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));

            TextView text = new TextView(app);
            text.setText(message);
            text.setTextColor(Color.WHITE);
            text.setTextSize(15);
            text.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            textParams.topMargin = DisplayUtil.dp2px(app, 8);
            layout.addView(text, textParams);

            Toast toast = new Toast(app);
            toast.setView(layout);
            toast.setDuration(Toast.LENGTH_SHORT);
            // Gravity CENTER with zero offsets puts the panel in the middle of the screen rather
            // than at the toast's default bottom position.
            toast.setGravity(Gravity.CENTER, 0, 0);
            return toast;
        }
    }
}
