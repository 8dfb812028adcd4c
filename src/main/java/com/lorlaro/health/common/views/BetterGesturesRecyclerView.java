/*
 * Decides in onInterceptTouchEvent whether a drag belongs to this list. It records where the
 * tracked pointer went down, and on each move before dragging starts it compares the travel in x
 * and y with the touch slop and the layout manager's scroll axes. Only when that test passes does
 * it defer to RecyclerView's own interception.
 */
package com.lorlaro.health.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView for lists nested in a list that scrolls the other way. It takes a drag only when
 * the drag runs along the direction its layout manager scrolls, so diagonal or cross drags reach
 * the outer list.
 */
public class BetterGesturesRecyclerView extends RecyclerView {

    /**
     * -1 until the first ACTION_DOWN; after that, the id of the pointer whose start point is held
     * in mInitialTouchX and mInitialTouchY.
     */
    private int mScrollPointerId = -1;
    private int mInitialTouchX;
    private int mInitialTouchY;
    private final int mTouchSlop;

    public BetterGesturesRecyclerView(Context context) {
        this(context, null);
    }

    public BetterGesturesRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BetterGesturesRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        final int action = e.getActionMasked();
        final int actionIndex = e.getActionIndex();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mScrollPointerId = e.getPointerId(0);
                // Rounds to the nearest pixel, the same way the move coordinates are rounded
                // below.
                mInitialTouchX = (int) (e.getX() + 0.5f);
                mInitialTouchY = (int) (e.getY() + 0.5f);
                return super.onInterceptTouchEvent(e);
            case MotionEvent.ACTION_POINTER_DOWN:
                // A new finger takes over as the tracked pointer, so its own start point replaces
                // the old one.
                mScrollPointerId = e.getPointerId(actionIndex);
                mInitialTouchX = (int) (e.getX(actionIndex) + 0.5f);
                mInitialTouchY = (int) (e.getY(actionIndex) + 0.5f);
                return super.onInterceptTouchEvent(e);
            case MotionEvent.ACTION_MOVE: {
                final int index = e.findPointerIndex(mScrollPointerId);
                // The tracked pointer is not in this event, so nothing is intercepted.
                if (index < 0) {
                    return false;
                }
                final int x = (int) (e.getX(index) + 0.5f);
                final int y = (int) (e.getY(index) + 0.5f);
                // Once dragging has begun, the direction test no longer applies and RecyclerView
                // decides alone.
                if (getScrollState() != SCROLL_STATE_DRAGGING && getLayoutManager() != null) {
                    final int dx = x - mInitialTouchX;
                    final int dy = y - mInitialTouchY;
                    final boolean canScrollHorizontally = getLayoutManager().canScrollHorizontally();
                    final boolean canScrollVertically = getLayoutManager().canScrollVertically();
                    boolean startScroll = false;
                    // Example with a horizontal-only manager and a slop of 8: dx 20 and dy 30
                    // fails because |dx| < |dy|, so the outer list gets the drag, while dx 20 and
                    // dy 10 passes. A manager that scrolls both ways skips the dominance check.
                    if (canScrollHorizontally && Math.abs(dx) > mTouchSlop
                            && (Math.abs(dx) >= Math.abs(dy) || canScrollVertically)) {
                        startScroll = true;
                    }
                    if (canScrollVertically && Math.abs(dy) > mTouchSlop
                            && (Math.abs(dy) >= Math.abs(dx) || canScrollHorizontally)) {
                        startScroll = true;
                    }
                    // Even when the test passes, RecyclerView's own interception still has to
                    // agree.
                    return startScroll && super.onInterceptTouchEvent(e);
                }
                return super.onInterceptTouchEvent(e);
            }
            default:
                return super.onInterceptTouchEvent(e);
        }
    }
}
