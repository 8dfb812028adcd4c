package com.lorlaro.health.common.views;

import android.content.Context;

import com.lorlaro.health.R;

/**
 * Success toast: a tick icon over the message, on the same panel as CustomErrorToast.
 */
public class CustomToast {

    public static void showRightToast(Context context, String message) {
        CustomErrorToast.ToastViews.build(context, R.mipmap.image_analysis_right, message).show();
    }
}
