package com.lorlaro.health.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lorlaro.health.modules.practice.beans.MatchAnswerColorBean;
import com.lorlaro.health.utils.DisplayUtil;
import com.lorlaro.health.utils.StringUtils;

import java.util.List;

/**
 * One answer row of the colour-matching analysis: the row's colours as equal rounded swatches
 * side by side, each with a thin grey outline so white shows. A bean's colors string ("#ffc82c")
 * wins over its color int when both are set.
 */
public class MatchColorAnswerView extends View {

    private List<MatchAnswerColorBean> mColors;
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final int mGap;
    private final int mRadius;
    private final int mDefaultHeight;

    public MatchColorAnswerView(Context context) {
        this(context, null);
    }

    public MatchColorAnswerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGap = DisplayUtil.dp2px(context, 6);
        mRadius = DisplayUtil.dp2px(context, 3);
        mDefaultHeight = DisplayUtil.dp2px(context, 28);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setStrokeWidth(1);
        mStrokePaint.setColor(Color.parseColor("#DDDDDD"));
    }

    public void setMatchColor(List<MatchAnswerColorBean> colors) {
        mColors = colors;
        invalidate();
    }

    private int colorOf(MatchAnswerColorBean bean) {
        if (!StringUtils.isEmpty(bean.colors)) {
            try {
                return Color.parseColor(bean.colors);
            } catch (IllegalArgumentException e) {
                // Falls back to the int colour below.
            }
        }
        return bean.color;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize(mDefaultHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mColors == null || mColors.isEmpty()) {
            return;
        }
        int count = mColors.size();
        float available = getWidth() - getPaddingLeft() - getPaddingRight() - mGap * (count - 1);
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Swatches are square when there is room, otherwise as wide as the row allows.
        float size = Math.min(available / count, height);
        float top = getPaddingTop() + (height - size) / 2f;
        for (int i = 0; i < count; i++) {
            float left = getPaddingLeft() + i * (size + mGap);
            mRect.set(left, top, left + size, top + size);
            mFillPaint.setColor(colorOf(mColors.get(i)));
            canvas.drawRoundRect(mRect, mRadius, mRadius, mFillPaint);
            canvas.drawRoundRect(mRect, mRadius, mRadius, mStrokePaint);
        }
    }
}
