package com.lorlaro.health.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Label that can spread a short name over the width of a four-character name and its colon, so
 * that "姓名:" lines up with "平时成绩:" in a column. setText shows text as usual;
 * setAlingText shows it spread out.
 */
public class AlignTextView extends AppCompatTextView {

    /**
     * The text the column is aligned to: four characters and a colon.
     */
    private static final String WIDEST = "四个汉字:";

    private String alignText;

    public AlignTextView(Context context) {
        this(context, null);
    }

    public AlignTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AlignTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows text with its characters spread evenly over the view's width: the first at the left
     * edge, the last at the right edge.
     */
    public void setAlingText(String text) {
        alignText = text;
        // The plain text stays in place for measuring, accessibility and getText.
        super.setText(text, BufferType.NORMAL);
        requestLayout();
        invalidate();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        alignText = null;
        super.setText(text, type);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (alignText != null && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            int wanted = (int) Math.ceil(getPaint().measureText(WIDEST)) + getPaddingLeft() + getPaddingRight();
            int width = Math.max(getMeasuredWidth(), wanted);
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
                width = Math.min(width, MeasureSpec.getSize(widthMeasureSpec));
            }
            setMeasuredDimension(width, getMeasuredHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (alignText == null || alignText.length() < 2) {
            super.onDraw(canvas);
            return;
        }
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        int count = alignText.length();
        float textWidth = 0;
        for (int i = 0; i < count; i++) {
            textWidth += paint.measureText(alignText, i, i + 1);
        }
        // The free space is shared equally between the count - 1 gaps.
        float gap = Math.max(0, (available - textWidth) / (count - 1));
        float baseline = getLayout() != null ? getLayout().getLineBaseline(0) + getTotalPaddingTop()
                : getPaddingTop() - paint.ascent();
        float x = getPaddingLeft();
        for (int i = 0; i < count; i++) {
            canvas.drawText(alignText, i, i + 1, x, baseline, paint);
            x += paint.measureText(alignText, i, i + 1) + gap;
        }
    }
}
