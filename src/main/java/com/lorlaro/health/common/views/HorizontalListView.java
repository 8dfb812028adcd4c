/*
 * Lays every adapter row out in one horizontal strip and scrolls it by shifting the rows by
 * mCurrentX, while the view's own scroll position stays untouched. A data change sets
 * mDataChanged, and the next onMeasure (or onLayout, when no measure came first) rebuilds all rows
 * from the adapter. onLayout then sums the row widths into mMaxScroll and places the rows from
 * mCurrentX. Touches feed one GestureDetector whose listener drags the strip, starts flings on the
 * Scroller (polled in computeScroll) and turns single taps into performItemClick. mTabEnable and
 * isEnabled gate both touch paths.
 */
package com.lorlaro.health.common.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * A list that lays its adapter's rows out side by side and scrolls horizontally. Taps on a row go
 * to the OnItemClickListener. While setTabEnable(false) is in force it neither scrolls nor passes
 * taps to its rows.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter mAdapter;
    /**
     * Starts true so the first measure builds the rows; setAdapter and both observer callbacks set
     * it again.
     */
    private boolean mDataChanged = true;
    /**
     * Offset of the content, from 0 (first row at the left edge) to mMaxScroll.
     */
    private int mCurrentX = 0;
    /**
     * Largest allowed mCurrentX, recomputed in every onLayout as total row width minus visible
     * width, never below 0.
     */
    private int mMaxScroll = 0;
    private boolean mTabEnable = true;
    /**
     * Runs flings; computeScroll reads its position each frame and moves the rows to it.
     */
    private final Scroller mScroller;
    private final GestureDetector mGesture;
    /**
     * Reused for every tap lookup in onSingleTapUp, so a tap allocates no rectangle.
     */
    private final Rect mRect = new Rect();

    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // The offset is kept on a plain change; onLayout pulls it back to mMaxScroll if the
            // content got narrower.
            mDataChanged = true;
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            mDataChanged = true;
            // Invalidated data starts again from the left edge.
            mCurrentX = 0;
            requestLayout();
            invalidate();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mGesture = new GestureDetector(context, mOnGesture);
    }

    /**
     * false blocks scrolling and row taps, for example while a question is being answered.
     */
    public void setTabEnable(boolean tabEnable) {
        this.mTabEnable = tabEnable;
        if (!tabEnable) {
            // Stops a running fling so the strip stands still as soon as it is blocked.
            mScroller.forceFinished(true);
        }
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            // Detaches from the old adapter so its later changes no longer rebuild this view.
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataObserver);
        }
        // A new adapter starts at the left edge with no fling running.
        mCurrentX = 0;
        mScroller.forceFinished(true);
        mDataChanged = true;
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
        // Rows are not selectable; taps are reported through the item click listener.
    }

    /**
     * Every row is rebuilt from the adapter after a data change. The lists shown here are short
     * (the songs of one question), so all rows stay attached.
     */
    private void rebuildChildren() {
        if (!mDataChanged) {
            return;
        }
        mDataChanged = false;
        // Old rows go before new ones come in; getView gets null as convertView, so no row view is
        // reused.
        removeAllViewsInLayout();
        if (mAdapter == null) {
            return;
        }
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            View child = mAdapter.getView(i, null, this);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (params == null) {
                // Rows without params wrap their width and fill the height.
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            // addViewInLayout with true adds without requesting another layout while measure or
            // layout is running.
            addViewInLayout(child, -1, params, true);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        rebuildChildren();
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int innerHeight = heightSize - getPaddingTop() - getPaddingBottom();

        int maxChildHeight = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            // A row with a fixed width gets exactly that; any other row is measured unconstrained,
            // so rows are never squeezed to fit the strip, which is why it scrolls.
            int childWidthSpec = lp.width > 0
                    ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int childHeightSpec;
            if (lp.height > 0) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
            } else if (heightMode == MeasureSpec.EXACTLY) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(Math.max(innerHeight, 0),
                        lp.height == ViewGroup.LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
            } else {
                childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            }
            child.measure(childWidthSpec, childHeightSpec);
            maxChildHeight = Math.max(maxChildHeight, child.getMeasuredHeight());
        }

        // Not exact: the tallest row plus padding, limited by resolveSize. Example: AT_MOST 200,
        // rows 60 and 80 tall, padding 8 and 8, gives 96. Width is taken from the spec, not from
        // the rows.
        int height = heightMode == MeasureSpec.EXACTLY ? heightSize
                : resolveSize(maxChildHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (mDataChanged) {
            // A data change after the last measure; rebuild and measure the new rows first.
            measure(MeasureSpec.makeMeasureSpec(right - left, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(bottom - top, MeasureSpec.EXACTLY));
        }
        int totalWidth = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            totalWidth += getChildAt(i).getMeasuredWidth();
        }
        int visibleWidth = right - left - getPaddingLeft() - getPaddingRight();
        // Example: three rows of 120 give 360; with 300 visible, mMaxScroll is 60, and an
        // mCurrentX of 90 left over from longer data is cut to 60.
        mMaxScroll = Math.max(0, totalWidth - visibleWidth);
        if (mCurrentX > mMaxScroll) {
            mCurrentX = mMaxScroll;
        }
        positionChildren();
    }

    private void positionChildren() {
        // Every row starts mCurrentX further left, which is how a scrolled strip is shown.
        int x = getPaddingLeft() - mCurrentX;
        int y = getPaddingTop();
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            child.layout(x, y, x + w, y + child.getMeasuredHeight());
            x += w;
        }
    }

    private void scrollContentTo(int x) {
        // Clamps to 0..mMaxScroll; example with mMaxScroll 60: 75 becomes 60, -5 becomes 0.
        // Nothing is laid out again when the value stays the same.
        int target = Math.max(0, Math.min(x, mMaxScroll));
        if (target != mCurrentX) {
            mCurrentX = target;
            positionChildren();
            invalidate();
        }
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset is true while the fling runs; posting the next frame calls
        // computeScroll again until it stops.
        if (mScroller.computeScrollOffset()) {
            scrollContentTo(mScroller.getCurrX());
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mTabEnable || !isEnabled()) {
            // Keep the rows from seeing the touch at all.
            return true;
        }
        // The detector sees the whole gesture from here; once it starts scrolling the touch is
        // taken from the rows.
        boolean handled = mGesture.onTouchEvent(ev);
        // Only a MOVE the detector accepted, that is a horizontal onScroll, is taken from the
        // rows; DOWN and UP pass on, so rows still see ordinary taps.
        return handled && ev.getActionMasked() == MotionEvent.ACTION_MOVE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTabEnable || !isEnabled()) {
            // Consumes the touch so nothing below reacts while blocked.
            return true;
        }
        mGesture.onTouchEvent(event);
        // Returns true on every event so this view keeps getting the rest of the gesture.
        return true;
    }

    private final GestureDetector.OnGestureListener mOnGesture = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // A new touch stops a fling; returning true makes the detector go on to report scroll,
            // fling and tap.
            mScroller.forceFinished(true);
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // A mostly vertical drag is left alone so a vertically scrolling parent can take it.
            if (Math.abs(distanceX) < Math.abs(distanceY)) {
                return false;
            }
            // Once the drag is horizontal the parent may not take the touch for the rest of the
            // gesture. distanceX is old x minus new x, so a finger moving left by 20 raises
            // mCurrentX by 20 and the rows move left.
            getParent().requestDisallowInterceptTouchEvent(true);
            scrollContentTo(mCurrentX + (int) distanceX);
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // The velocity is negated because a leftward fling (negative velocityX) must raise
            // mCurrentX; the bounds 0 and mMaxScroll keep the fling inside the content.
            mScroller.fling(mCurrentX, 0, (int) -velocityX, 0, 0, mMaxScroll, 0, 0);
            postInvalidateOnAnimation();
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Both the tap point and getHitRect are in this view's coordinates, so the row under
            // the finger is found by a plain contains check.
            int count = getChildCount();
            for (int i = 0; i < count; i++) {
                View child = getChildAt(i);
                child.getHitRect(mRect);
                if (mRect.contains((int) e.getX(), (int) e.getY())) {
                    // Without an adapter the position is used as the id.
                    long id = mAdapter == null ? i : mAdapter.getItemId(i);
                    playSoundEffect(android.view.SoundEffectConstants.CLICK);
                    performItemClick(child, i, id);
                    return true;
                }
            }
            return false;
        }
    };
}
