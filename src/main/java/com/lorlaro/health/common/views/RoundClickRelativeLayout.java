package com.lorlaro.health.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Round direction button. Only touches inside the circle that fits the view start a click, so the
 * corners of neighbouring buttons do not steal taps. A disabled button and its children are shown
 * at reduced opacity.
 */
public class RoundClickRelativeLayout extends RelativeLayout {

    public RoundClickRelativeLayout(Context context) {
        super(context);
    }

    public RoundClickRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundClickRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && !isInCircle(event.getX(), event.getY())) {
            return false;
        }
        return super.onTouchEvent(event);
    }

    private boolean isInCircle(float x, float y) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(getWidth(), getHeight()) / 2f;
        float dx = x - cx;
        float dy = y - cy;
        return dx * dx + dy * dy <= r * r;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setEnabled(enabled);
        }
        setAlpha(enabled ? 1f : 0.4f);
    }
}
