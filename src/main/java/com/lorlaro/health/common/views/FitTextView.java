/*
 * Fits one line of text by lowering the text size a pixel at a time. Each trial size is measured
 * with a spare Paint copied from the view's paint, so trials never change what is drawn. onMeasure
 * refits with the width the parent offers, and onTextChanged refits with the current width once
 * the view has one. Every search starts again from the size read at construction.
 */
package com.lorlaro.health.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.lorlaro.health.R;

/**
 * One-line label that shrinks its text until it fits its width, down to ftv_minTextSize (8sp by
 * default). The size from the layout is the largest it uses.
 */
public class FitTextView extends AppCompatTextView {

    private float mMaxTextSize;
    private float mMinTextSize;
    private final Paint mTestPaint = new Paint();

    public FitTextView(Context context) {
        this(context, null);
    }

    public FitTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public FitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Read after super has applied the layout's textSize and never changed later, so a refit
        // for shorter text can grow back up to it.
        mMaxTextSize = getTextSize();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FitTextView, defStyleAttr, 0);
        mMinTextSize = a.getDimension(R.styleable.FitTextView_ftv_minTextSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8, getResources().getDisplayMetrics()));
        a.recycle();
        setMaxLines(1);
    }

    private void refitText(String text, int textWidth) {
        if (textWidth <= 0 || text == null) {
            return;
        }
        // Example: width 200 with 10px padding on each side leaves 180; text measuring 190 at 20px
        // is tried at 19px, 18px and so on until it measures at most 180 or reaches the minimum.
        int available = textWidth - getPaddingLeft() - getPaddingRight();
        float size = mMaxTextSize;
        mTestPaint.set(getPaint());
        mTestPaint.setTextSize(size);
        // Steps down 1px at a time; labels are short, so few steps are needed.
        while (size > mMinTextSize && mTestPaint.measureText(text) > available) {
            size -= 1;
            mTestPaint.setTextSize(size);
        }
        // A minimum that is not a whole number of pixels below the start can be stepped past, so
        // the size is raised back to it.
        if (size < mMinTextSize) {
            size = mMinTextSize;
        }
        // An unchanged size is skipped, because setTextSize would request another layout from
        // inside onMeasure.
        if (size != getTextSize()) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        if (mode != MeasureSpec.UNSPECIFIED) {
            refitText(getText().toString(), MeasureSpec.getSize(widthMeasureSpec));
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (getWidth() > 0) {
            refitText(text.toString(), getWidth());
        }
    }
}
