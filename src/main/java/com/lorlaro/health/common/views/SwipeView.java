package com.lorlaro.health.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.lorlaro.health.event.BusProvider;
import com.lorlaro.health.event.OnCloseEvent;
import com.lorlaro.health.event.OnOpenEvent;
import com.lorlaro.health.event.OnSwipingEvent;

/**
 * List row that slides left to show a menu behind it. The first child is the content, the second
 * the menu, laid out just past the right edge. A drag left opens the row, right closes it; on
 * release it snaps to whichever side is nearer. The row posts OnSwipingEvent when a drag starts,
 * OnOpenEvent when it settles open and OnCloseEvent when it settles closed, each carrying this
 * view, so a list can close other open rows.
 */
public class SwipeView extends FrameLayout {

    private final Scroller mScroller;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    private boolean mDragging;
    private boolean mOpen;

    public SwipeView(Context context) {
        this(context, null);
    }

    public SwipeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private View getMenuView() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private int getMenuWidth() {
        View menu = getMenuView();
        return menu == null ? 0 : menu.getMeasuredWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View menu = getMenuView();
        if (menu != null) {
            int width = right - left;
            menu.layout(width, menu.getTop(), width + menu.getMeasuredWidth(), menu.getBottom());
        }
    }

    private void open() {
        smoothScrollTo(getMenuWidth());
    }

    private void close() {
        smoothScrollTo(0);
    }

    private void smoothScrollTo(int x) {
        mScroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 250);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            postInvalidateOnAnimation();
            if (mScroller.isFinished()) {
                settle();
            }
        }
    }

    private void settle() {
        boolean open = getScrollX() > 0 && getScrollX() >= getMenuWidth();
        if (open && !mOpen) {
            mOpen = true;
            BusProvider.getBusInstance().post(new OnOpenEvent(this));
        } else if (getScrollX() == 0 && mOpen) {
            mOpen = false;
            BusProvider.getBusInstance().post(new OnCloseEvent(this));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                mScroller.forceFinished(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                float dy = Math.abs(ev.getY() - mDownY);
                if (getMenuView() != null && dx > mTouchSlop && dx > dy) {
                    startDrag(ev.getX());
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private void startDrag(float x) {
        mDragging = true;
        mLastX = x;
        getParent().requestDisallowInterceptTouchEvent(true);
        BusProvider.getBusInstance().post(new OnSwipingEvent(this));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = event.getX();
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    if (getMenuView() != null && Math.abs(event.getX() - mDownX) > mTouchSlop) {
                        startDrag(event.getX());
                    } else {
                        return true;
                    }
                }
                int target = (int) (getScrollX() + (mLastX - event.getX()));
                scrollTo(Math.max(0, Math.min(target, getMenuWidth())), 0);
                mLastX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (getScrollX() > getMenuWidth() / 2) {
                        open();
                    } else {
                        close();
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }
}
