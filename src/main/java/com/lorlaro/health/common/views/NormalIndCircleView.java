/*
 * Draws one circle per page of the bound ViewPager's adapter and fills the one at mViewPagerIndex
 * with the select paint. The dot count is read from the pager's adapter on every measure and draw,
 * so with no pager or no adapter the view measures to its padding alone and draws nothing. The
 * view registers itself as the pager's page-change listener. onPageSelected moves the highlight,
 * and each of the three page callbacks is also passed on to the listener set through
 * setOnPageChangeListener.
 */
package com.lorlaro.health.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.lorlaro.health.R;
import com.lorlaro.health.utils.DisplayUtil;

/**
 * A row of dots under a picture pager, one per page, with the current page's dot in the select
 * colour. Bound with setViewPager it follows the pager's page changes; setmViewPagerIndex sets the
 * highlighted dot directly (for a recycled row that reopens on a stored page).
 */
public class NormalIndCircleView extends View implements PageIndicator {

    private final Paint mNormalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSelectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mRadius;
    private float mSpacing;
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;
    private int mViewPagerIndex;

    public NormalIndCircleView(Context context) {
        this(context, null);
    }

    public NormalIndCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NormalIndCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Radius, spacing and both colours come from styled attributes, falling back to a 3dp
        // radius, 6dp spacing, translucent white dots and a white selected dot.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NormalIndCircleView, defStyleAttr, 0);
        mRadius = a.getDimension(R.styleable.NormalIndCircleView_nic_radius, DisplayUtil.dp2px(context, 3));
        mSpacing = a.getDimension(R.styleable.NormalIndCircleView_nic_spacing, DisplayUtil.dp2px(context, 6));
        mNormalPaint.setColor(a.getColor(R.styleable.NormalIndCircleView_nic_normalColor, Color.parseColor("#80FFFFFF")));
        mSelectPaint.setColor(a.getColor(R.styleable.NormalIndCircleView_nic_selectColor, Color.WHITE));
        a.recycle();
    }

    /**
     * The dot to highlight, 0-based.
     */
    public void setmViewPagerIndex(int index) {
        // Only the highlight moves here; the bound pager keeps its page, unlike setCurrentItem.
        mViewPagerIndex = index;
        invalidate();
    }

    private int getCount() {
        if (mViewPager == null || mViewPager.getAdapter() == null) {
            return 0;
        }
        return mViewPager.getAdapter().getCount();
    }

    @Override
    public void setViewPager(ViewPager view) {
        // Binding the same pager again only redraws, so the view is never added to it as a
        // listener twice.
        if (mViewPager == view) {
            invalidate();
            return;
        }
        // The old pager is unhooked so its page changes stop moving this indicator.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = view;
        if (mViewPager != null) {
            mViewPager.addOnPageChangeListener(this);
        }
        // The dot count, and so the measured width, depends on the new pager's adapter.
        requestLayout();
        invalidate();
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    @Override
    public void setCurrentItem(int item) {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(item);
        }
        // The index is stored even with no pager bound, so the highlight still follows the call.
        mViewPagerIndex = item;
        invalidate();
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        // Call this after the adapter's page count changes, because the width is measured from
        // that count.
        requestLayout();
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        mViewPagerIndex = position;
        invalidate();
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        // Worked case: 4 pages, radius 3px, spacing 6px gives 4*6 + 3*6 = 42px plus horizontal
        // padding; resolveSize lets the parent's spec cap or override it.
        int width = (int) (count * mRadius * 2 + Math.max(0, count - 1) * mSpacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) (mRadius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        // With one page no dot is drawn, though one dot's width was still measured.
        if (count <= 1) {
            return;
        }
        float total = count * mRadius * 2 + (count - 1) * mSpacing;
        // Centres the row inside the padding. With width 100, no padding and total 42, left is 29,
        // so the centres fall at 32, 44, 56 and 68.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - total) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            float cx = left + mRadius + i * (mRadius * 2 + mSpacing);
            // An index outside 0..count-1 leaves every dot in the normal colour.
            canvas.drawCircle(cx, cy, mRadius, i == mViewPagerIndex ? mSelectPaint : mNormalPaint);
        }
    }
}
