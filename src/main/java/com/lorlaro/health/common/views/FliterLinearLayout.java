package com.lorlaro.health.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Entry button of the home page (icon over label). It fades while pressed, so a tap shows on the
 * whole button.
 */
public class FliterLinearLayout extends LinearLayout {

    public FliterLinearLayout(Context context) {
        super(context);
    }

    public FliterLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FliterLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void dispatchSetPressed(boolean pressed) {
        super.dispatchSetPressed(pressed);
        setAlpha(pressed ? 0.6f : 1f);
    }
}
