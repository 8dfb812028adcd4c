package com.lorlaro.health.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lorlaro.health.R;
import com.lorlaro.health.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a rhythm answer against the question's rhythm on one time axis: the upper track "标准"
 * has a dot for every beat of the rhythm, the lower track "我的" a dot for every tap of the
 * answer. When the per-beat result is known, a hit beat is green and a missed one red; otherwise
 * beats are grey. Times are in milliseconds; the axis runs from 0 to the latest beat or tap.
 */
public class VisualBitView extends View {

    private final List<Float> mBeats = new ArrayList<>();
    private final List<Float> mTaps = new ArrayList<>();
    private final List<Integer> mResults = new ArrayList<>();

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDotRadius;
    private final int mDefaultHeight;

    public VisualBitView(Context context) {
        this(context, null);
    }

    public VisualBitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDotRadius = DisplayUtil.dp2px(context, 5);
        mDefaultHeight = DisplayUtil.dp2px(context, 100);
        mLinePaint.setColor(Color.parseColor("#DDDDDD"));
        mLinePaint.setStrokeWidth(DisplayUtil.dp2px(context, 1));
        mTextPaint.setColor(ContextCompat.getColor(context, R.color.black_shallow));
        mTextPaint.setTextSize(DisplayUtil.dp2px(context, 12));
    }

    /**
     * uploadAnswer: the taps of the answer; rhythm: the beats of the question; detail: one
     * result per beat, 1 for hit and 0 for missed (may be empty). Each is a list of numbers
     * separated by commas, semicolons or spaces, for example "0,500,1000"; entries that are not
     * numbers are skipped.
     */
    public void setViewData(String uploadAnswer, String rhythm, String detail) {
        mTaps.clear();
        mBeats.clear();
        mResults.clear();
        mTaps.addAll(parse(uploadAnswer));
        mBeats.addAll(parse(rhythm));
        for (Float f : parse(detail)) {
            mResults.add(f.intValue());
        }
        invalidate();
    }

    private static List<Float> parse(String text) {
        List<Float> values = new ArrayList<>();
        if (text == null) {
            return values;
        }
        for (String part : text.split("[,;\\s|]+")) {
            if (part.length() == 0) {
                continue;
            }
            try {
                values.add(Float.parseFloat(part));
            } catch (NumberFormatException e) {
                // Not a number: skipped.
            }
        }
        return values;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(mDefaultHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float labelWidth = Math.max(mTextPaint.measureText("标准"), mTextPaint.measureText("我的"))
                + DisplayUtil.dp2px(getContext(), 10);
        float left = getPaddingLeft() + labelWidth + mDotRadius;
        float right = getWidth() - getPaddingRight() - mDotRadius;
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float topY = getPaddingTop() + height / 3f;
        float bottomY = getPaddingTop() + height * 2 / 3f;
        float textOffset = -(mTextPaint.ascent() + mTextPaint.descent()) / 2f;

        canvas.drawText("标准", getPaddingLeft(), topY + textOffset, mTextPaint);
        canvas.drawText("我的", getPaddingLeft(), bottomY + textOffset, mTextPaint);
        canvas.drawLine(left, topY, right, topY, mLinePaint);
        canvas.drawLine(left, bottomY, right, bottomY, mLinePaint);

        float max = 0;
        for (Float f : mBeats) {
            max = Math.max(max, f);
        }
        for (Float f : mTaps) {
            max = Math.max(max, f);
        }
        if (max <= 0 || right <= left) {
            max = 1;
        }
        float scale = (right - left) / max;

        for (int i = 0; i < mBeats.size(); i++) {
            int color;
            if (i < mResults.size()) {
                color = mResults.get(i) == 1 ? ContextCompat.getColor(getContext(), R.color.green) : Color.parseColor("#FB8091");
            } else {
                color = ContextCompat.getColor(getContext(), R.color.gray_shallow);
            }
            mDotPaint.setColor(color);
            canvas.drawCircle(left + mBeats.get(i) * scale, topY, mDotRadius, mDotPaint);
        }
        mDotPaint.setColor(ContextCompat.getColor(getContext(), R.color.theme_blue));
        for (Float tap : mTaps) {
            canvas.drawCircle(left + tap * scale, bottomY, mDotRadius, mDotPaint);
        }
    }
}
