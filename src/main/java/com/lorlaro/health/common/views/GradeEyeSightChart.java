/*
 * Draws a line chart in layers and scrolls its plot horizontally by an offset. onDraw draws the
 * dashed grid first. Then, clipped to the plot area and shifted left by mOffset, it draws the
 * path, the dots, the value labels and the date labels. Last it paints a white strip over the axis
 * column and writes the axis numbers on it. onTouchEvent changes mOffset only when the columns
 * overflow and keeps it between 0 and maxOffset; setData replaces the list and resets the scroll.
 */
package com.lorlaro.health.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.content.ContextCompat;

import com.lorlaro.health.R;
import com.lorlaro.health.utils.DisplayUtil;

import java.util.List;

/**
 * Score curve of the mock-exam records: one column 40dp wide per exam, the score (0 to 100) as a
 * point on the y axis with dashed grid lines every 20, the exam's date under its column and the
 * score over its point. When the columns are wider than the view, a horizontal drag scrolls
 * them; the y axis labels stay put.
 */
public class GradeEyeSightChart extends View {

    /**
     * Top of the y scale; values are clamped to 0..MAX_VALUE for plotting, while the text over a
     * point shows the unclamped value.
     */
    private static final float MAX_VALUE = 100;

    private List<GradeEyeSightBean> mData;
    private final Paint mAxisTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBgPaint = new Paint();
    private final Path mPath = new Path();
    private final int mColumnWidth;
    private final int mPadding;
    private final int mTouchSlop;
    /**
     * Horizontal scroll in pixels, from 0 to maxOffset(); mLastX is the previous move position and
     * mDownX the press position used for the slop test.
     */
    private float mOffset;
    private float mLastX;
    private float mDownX;
    private boolean mDragging;

    public GradeEyeSightChart(Context context) {
        this(context, null);
    }

    public GradeEyeSightChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mColumnWidth = DisplayUtil.dp2px(context, 40);
        mPadding = DisplayUtil.dp2px(context, 8);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        int blue = ContextCompat.getColor(context, R.color.theme_blue);
        mAxisTextPaint.setColor(Color.parseColor("#A0A4AA"));
        mAxisTextPaint.setTextSize(DisplayUtil.dp2px(context, 10));
        mGridPaint.setColor(Color.parseColor("#E5E5E5"));
        mGridPaint.setStyle(Paint.Style.STROKE);
        mGridPaint.setStrokeWidth(1);
        mGridPaint.setPathEffect(new DashPathEffect(new float[]{8, 6}, 0));
        mLinePaint.setColor(blue);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(DisplayUtil.dp2px(context, 2));
        mPointPaint.setColor(blue);
        mValuePaint.setColor(blue);
        mValuePaint.setTextSize(DisplayUtil.dp2px(context, 10));
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        mBgPaint.setColor(Color.WHITE);
    }

    public void setData(List<GradeEyeSightBean> data) {
        mData = data;
        mOffset = 0;
        invalidate();
    }

    private float axisWidth() {
        // Room for the y labels: the width of "100", the widest label, plus one padding.
        return mAxisTextPaint.measureText("100") + mPadding;
    }

    private float maxOffset() {
        if (mData == null) {
            return 0;
        }
        // Example: 12 points make 480dp of 40dp columns; with 300dp visible after padding and the
        // axis column, the chart scrolls up to 180dp. Content narrower than the view gives 0,
        // which turns scrolling off.
        float content = mData.size() * mColumnWidth;
        float visible = getWidth() - getPaddingLeft() - getPaddingRight() - axisWidth();
        return Math.max(0, content - visible);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textHeight = mAxisTextPaint.descent() - mAxisTextPaint.ascent();
        float left = getPaddingLeft() + axisWidth();
        float bottom = getHeight() - getPaddingBottom() - textHeight - mPadding;
        float top = getPaddingTop() + textHeight + mPadding;
        float plotHeight = bottom - top;
        // A view too short to hold the two text bands and paddings draws nothing.
        if (plotHeight <= 0) {
            return;
        }

        // Six lines for 0, 20 and so on up to 100, each i/5 of the plot height above bottom.
        for (int i = 0; i <= 5; i++) {
            float y = bottom - plotHeight * i / 5f;
            canvas.drawLine(left, y, getWidth() - getPaddingRight(), y, mGridPaint);
        }

        if (mData != null && !mData.isEmpty()) {
            int save = canvas.save();
            // The clip keeps scrolled content out of the axis column and spans the full height, so
            // the date labels below the plot are still drawn.
            canvas.clipRect(left, 0, getWidth() - getPaddingRight(), getHeight());
            mPath.reset();
            for (int i = 0; i < mData.size(); i++) {
                GradeEyeSightBean bean = mData.get(i);
                // Column centre: with no scroll, point 0 sits 20dp right of the axis column and
                // point 1 at 60dp.
                float x = left + mColumnWidth * i + mColumnWidth / 2f - mOffset;
                float value = Math.max(0, Math.min(bean.eye_sight_value, MAX_VALUE));
                // Example: a plot height of 200 and value 75 put the point 150 above bottom.
                float y = bottom - plotHeight * value / MAX_VALUE;
                if (i == 0) {
                    mPath.moveTo(x, y);
                } else {
                    mPath.lineTo(x, y);
                }
            }
            canvas.drawPath(mPath, mLinePaint);
            // A second pass draws dots and labels after the whole path, so the line never covers
            // them.
            for (int i = 0; i < mData.size(); i++) {
                GradeEyeSightBean bean = mData.get(i);
                float x = left + mColumnWidth * i + mColumnWidth / 2f - mOffset;
                float value = Math.max(0, Math.min(bean.eye_sight_value, MAX_VALUE));
                float y = bottom - plotHeight * value / MAX_VALUE;
                canvas.drawCircle(x, y, DisplayUtil.dp2px(getContext(), 3), mPointPaint);
                // Whole scores show without ".0".
                String text = bean.eye_sight_value == (int) bean.eye_sight_value
                        ? String.valueOf((int) bean.eye_sight_value) : String.valueOf(bean.eye_sight_value);
                canvas.drawText(text, x, y - mPadding / 2f, mValuePaint);
                if (bean.gradeFirst != null) {
                    float w = mAxisTextPaint.measureText(bean.gradeFirst);
                    // Each date is centred on its column, with its baseline placed so its descent
                    // ends at the bottom padding, inside the band kept under the plot.
                    canvas.drawText(bean.gradeFirst, x - w / 2f, getHeight() - getPaddingBottom() - mAxisTextPaint.descent(), mAxisTextPaint);
                }
            }
            // Restoring first leaves the axis strip and its labels unclipped.
            canvas.restoreToCount(save);
        }

        // The axis column is drawn last, over anything scrolled beneath it.
        canvas.drawRect(0, 0, left, getHeight(), mBgPaint);
        float labelRight = left - mPadding;
        for (int i = 0; i <= 5; i++) {
            String label = String.valueOf(i * 20);
            // Adding a third of the text height lowers each label so it sits roughly centred on
            // its grid line.
            float y = bottom - plotHeight * i / 5f + textHeight / 3f;
            canvas.drawText(label, labelRight - mAxisTextPaint.measureText(label), y, mAxisTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without overflow, touches get the plain View handling and no drag is tracked.
        if (maxOffset() <= 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = event.getX();
                mDragging = false;
                // Returning true on ACTION_DOWN is what makes the view receive the moves that
                // follow.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(event.getX() - mDownX) > mTouchSlop) {
                    mDragging = true;
                    // Once the drag passes the touch slop, the parent is told not to intercept, so
                    // a scrolling parent cannot take the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (mDragging) {
                    // Moving left raises the offset and brings later columns into view. Example:
                    // offset 50, last x 200 and new x 170 give 80, which is then clamped to
                    // maxOffset.
                    mOffset = Math.max(0, Math.min(mOffset + (mLastX - event.getX()), maxOffset()));
                    mLastX = event.getX();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                return true;
            default:
                return true;
        }
    }
}
