/*
 * Turns a list of picture URLs into one child cell per picture and places the cells as a square
 * grid. setList replaces every child, adds a cover to the listed positions, starts a Glide load
 * into each cell's ImageView and requests layout. onMeasure and onLayout then both derive the same
 * cell size and column count from the child count and the width, so the measured cells and the
 * placed cells match.
 */
package com.lorlaro.health.common.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lorlaro.health.R;
import com.lorlaro.health.utils.DisplayUtil;

import java.util.List;

/**
 * Picture grid of a growth record. One picture shows as a square two thirds of the width; four
 * show as two by two; any other count fills rows of three. A tap reports the tapped ImageView and
 * its position. Pictures whose position (0-based, as text) is in the unapproved list get a grey
 * "未通过审核" cover.
 */
public class MultiImageView extends ViewGroup {

    private List<String> mImageList;
    private List<String> mUnapproveIndex;
    private OnItemClickListener mOnItemClickListener;
    private final int mGap;

    public MultiImageView(Context context) {
        this(context, null);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGap = DisplayUtil.dp2px(context, 4);
    }

    public void setList(List<String> imageList) {
        setList(imageList, null);
    }

    /**
     * unapproveIndex may be null when every picture is approved.
     */
    public void setList(List<String> imageList, List<String> unapproveIndex) {
        // Both lists are read only during this rebuild, so later changes to them show only after
        // another setList.
        mImageList = imageList;
        mUnapproveIndex = unapproveIndex;
        buildChildren();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    private void buildChildren() {
        // Every call discards all old cells, so a null list leaves zero children, and onMeasure
        // then reports a height of only the padding.
        removeAllViews();
        if (mImageList == null) {
            requestLayout();
            return;
        }
        for (int i = 0; i < mImageList.size(); i++) {
            final int position = i;
            FrameLayout cell = new FrameLayout(getContext());
            final ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setBackgroundColor(Color.parseColor("#EEEEEE"));
            cell.addView(imageView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // Positions match as strings, so "2" covers the third picture but "02" covers nothing.
            if (mUnapproveIndex != null && mUnapproveIndex.contains(String.valueOf(i))) {
                TextView cover = new TextView(getContext());
                cover.setText("未通过审核");
                cover.setTextColor(Color.WHITE);
                cover.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                cover.setGravity(Gravity.CENTER);
                cover.setBackgroundColor(Color.parseColor("#99000000"));
                cell.addView(cover, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
            // The listener sits on the ImageView, not the cell. The cover has no click listener,
            // so a tap on a covered picture still reaches the image below it.
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(imageView, position);
                    }
                }
            });
            addView(cell);
            Glide.with(getContext()).load(mImageList.get(i)).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop().placeholder(R.mipmap.image_loading_new).error(R.mipmap.image_load_failure_new)
                    .into(imageView);
        }
        requestLayout();
    }

    private int columns(int count) {
        if (count == 1) {
            return 1;
        }
        // One picture gives one column, four give two, and two, three, five or more give three.
        return count == 4 ? 2 : 3;
    }

    private int cellSize(int width, int count) {
        int available = width - getPaddingLeft() - getPaddingRight();
        if (count == 1) {
            // For example, with 1000px available and a 12px gap, one picture is 666px square, and
            // any other count gets (1000 - 24) / 3 = 325px.
            return available * 2 / 3;
        }
        // Cells are always a third of the row, also in the two-by-two case.
        return (available - mGap * 2) / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        // A width of 0 skips measuring the children and reports only the vertical padding.
        if (count == 0 || width == 0) {
            setMeasuredDimension(width, getPaddingTop() + getPaddingBottom());
            return;
        }
        int cell = cellSize(width, count);
        int cols = columns(count);
        // Rows round up: five pictures in three columns give (5 + 2) / 3 = 2 rows, so with 325px
        // cells and a 12px gap the height is 2 * 325 + 12 plus padding.
        int rows = (count + cols - 1) / cols;
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        int height = rows * cell + (rows - 1) * mGap + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        // Cells fill left to right and wrap after cols, so with four pictures, index 2 lands at
        // row 1, column 0.
        int cell = cellSize(r - l, count);
        int cols = columns(count);
        for (int i = 0; i < count; i++) {
            int row = i / cols;
            int col = i % cols;
            int left = getPaddingLeft() + col * (cell + mGap);
            int top = getPaddingTop() + row * (cell + mGap);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
