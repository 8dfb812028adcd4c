/*
 * Measures and places children in two passes that must agree: onMeasure runs the row-breaking rule
 * to find the size, and onLayout runs the same rule on the measured sizes to set positions. Both
 * skip GONE children and break before a child only when its row already holds one, so a child
 * wider than the space still gets a row to itself. The layout-params overrides make every child
 * carry MarginLayoutParams, which both passes cast to.
 */
package com.lorlaro.health.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.lorlaro.health.R;

/**
 * Lays its children out left to right and starts a new row when the next child does not fit.
 * Each child keeps its margins, and fl_horizontalSpacing / fl_verticalSpacing add gaps between
 * neighbours. Children taller than their row mates make the whole row that tall; each child sits
 * at the top of its row.
 */
public class FlowLayout extends ViewGroup {

    private int mHorizontalSpacing;
    private int mVerticalSpacing;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout, defStyleAttr, 0);
        mHorizontalSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_fl_horizontalSpacing, 0);
        mVerticalSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_fl_verticalSpacing, 0);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // With an unspecified width everything goes on one row.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();

        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int usedHeight = 0;
        boolean lineHasChild = false;

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // measureChildWithMargins takes this view's padding and the child's margins off the
            // specs itself. The used-space arguments are 0 because any child may have a whole row
            // to itself.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            // Spacing goes only between two children on a row, never before the first. Example:
            // maxLineWidth 300, spacing 10, children 120, 120 and 100 wide; the row reaches 250,
            // then 250 + 10 + 100 = 360 exceeds 300, so the third child opens a second row.
            int needed = lineHasChild ? lineWidth + mHorizontalSpacing + childWidth : childWidth;
            if (lineHasChild && needed > maxLineWidth) {
                // Close the current row and start the next one with this child.
                usedWidth = Math.max(usedWidth, lineWidth);
                usedHeight += lineHeight + mVerticalSpacing;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth = needed;
                lineHeight = Math.max(lineHeight, childHeight);
            }
            lineHasChild = true;
        }
        // Closes the last row, which the loop leaves open; with no visible children the content
        // size stays 0 and only padding remains.
        if (lineHasChild) {
            usedWidth = Math.max(usedWidth, lineWidth);
            usedHeight += lineHeight;
        }

        int width = usedWidth + getPaddingLeft() + getPaddingRight();
        int height = usedHeight + getPaddingTop() + getPaddingBottom();
        // An EXACTLY spec keeps the given size; otherwise resolveSize caps the content size at an
        // AT_MOST limit, or uses it as is when the spec is unspecified.
        setMeasuredDimension(
                widthMode == MeasureSpec.EXACTLY ? widthSize : resolveSize(width, widthMeasureSpec),
                heightMode == MeasureSpec.EXACTLY ? heightSize : resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Right limit in this view's own coordinates, taken from the bounds the parent assigned
        // rather than from the measure spec.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        boolean lineHasChild = false;

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            int start = lineHasChild ? x + mHorizontalSpacing : x;
            // Same break test as onMeasure with the limit as a right edge: x starts at the left
            // padding, so start + childWidth > maxRight matches lineWidth > maxLineWidth.
            if (lineHasChild && start + childWidth > maxRight) {
                x = getPaddingLeft();
                // Each new row starts below the tallest child of the finished row plus the
                // vertical spacing, as onMeasure counts it.
                y += lineHeight + mVerticalSpacing;
                lineHeight = 0;
                start = x;
            }
            // childWidth and childHeight include the margins, so the view itself is placed inset
            // by its left and top margins.
            int left = start + lp.leftMargin;
            int top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x = start + childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
            lineHasChild = true;
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Params that are not margin params are turned into margin params by generateLayoutParams,
        // so the casts in onMeasure and onLayout hold.
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new MarginLayoutParams((MarginLayoutParams) p);
        }
        return new MarginLayoutParams(p);
    }
}
