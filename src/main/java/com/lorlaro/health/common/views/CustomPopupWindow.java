package com.lorlaro.health.common.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Base of the app's layout-backed popups. It inflates layoutId into mRootView and uses it as the
 * content. Subclasses decide the background in setBackground, which runs once in the
 * constructor; setBack gives the usual translucent dark one.
 */
public abstract class CustomPopupWindow extends PopupWindow {

    protected Context context;
    protected View mRootView;

    /**
     * Full-screen and focusable, so the back key and outside taps close it.
     */
    public CustomPopupWindow(Context context, int layoutId) {
        this(context, layoutId, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
    }

    public CustomPopupWindow(Context context, int layoutId, int width, int height, boolean focusable) {
        super(width, height);
        this.context = context;
        mRootView = LayoutInflater.from(context).inflate(layoutId, null);
        setContentView(mRootView);
        setFocusable(focusable);
        setTouchable(true);
        setOutsideTouchable(true);
        setBackground();
    }

    protected abstract void setBackground();

    /**
     * Translucent black behind the content, which dims whatever the popup covers.
     */
    protected void setBack() {
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
    }

    /**
     * Closes the popup if it is still open. Safe to call from an OnDismissListener.
     */
    protected void closePopupWindow() {
        if (isShowing()) {
            dismiss();
        }
    }
}
