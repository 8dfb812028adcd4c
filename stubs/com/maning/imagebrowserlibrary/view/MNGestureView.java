/* Stand-in for the MNImageBrowser library (com.maning.imagebrowserlibrary), written for this app
 * from its callers: a frame around the image browser's pager that lets the user drag the image
 * down to close it. While a downward drag (started when OnCanSwipeListener.canSwipe allows it)
 * goes on, the content follows the finger and shrinks and onSwiping gets the distance dragged in
 * pixels; on release, a drag past a quarter of the height calls downSwipe, a shorter one slides
 * the content back and calls overSwipe. */
package com.maning.imagebrowserlibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

public class MNGestureView extends RelativeLayout {

    public interface OnCanSwipeListener {
        boolean canSwipe();
    }

    public interface OnSwipeListener {
        void downSwipe();

        void onSwiping(float deltaY);

        void overSwipe();
    }

    private OnCanSwipeListener onCanSwipeListener;
    private OnSwipeListener onSwipeListener;
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean swiping;

    public MNGestureView(Context context) {
        this(context, null);
    }

    public MNGestureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MNGestureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnGestureListener(OnCanSwipeListener listener) {
        onCanSwipeListener = listener;
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        onSwipeListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                swiping = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getRawX() - downX;
                float dy = ev.getRawY() - downY;
                if (!swiping && ev.getPointerCount() == 1 && dy > touchSlop && dy > Math.abs(dx)
                        && (onCanSwipeListener == null || onCanSwipeListener.canSwipe())) {
                    swiping = true;
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getRawY() - downY;
                if (!swiping && dy > touchSlop && (onCanSwipeListener == null || onCanSwipeListener.canSwipe())) {
                    swiping = true;
                }
                if (swiping) {
                    moveContent(dy);
                    if (onSwipeListener != null) {
                        onSwipeListener.onSwiping(dy);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    float distance = ev.getRawY() - downY;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && distance > getHeight() / 4f) {
                        if (onSwipeListener != null) {
                            onSwipeListener.downSwipe();
                        }
                    } else {
                        restoreContent();
                        if (onSwipeListener != null) {
                            onSwipeListener.overSwipe();
                        }
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Moves the content down by dy and shrinks it, down to half size at the bottom.
     */
    private void moveContent(float dy) {
        float translation = Math.max(dy, 0f);
        float scale = getHeight() > 0 ? Math.max(0.5f, 1f - translation / getHeight()) : 1f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setTranslationY(translation);
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }

    private void restoreContent() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).animate().translationY(0f).scaleX(1f).scaleY(1f).setDuration(200).start();
        }
    }
}
