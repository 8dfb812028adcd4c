package com.lorlaro.health.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Answer-sheet number: a square text view with centred text, so an oval background set with
 * setBackgroundResource is drawn as a circle.
 */
public class CircleTextView extends AppCompatTextView {

    public CircleTextView(Context context) {
        this(context, null);
    }

    public CircleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CircleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The larger side wins, unless the parent fixed that side, in which case the fixed side
        // wins. For example 30x24 becomes 30x30.
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        int size = Math.max(w, h);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            size = w;
        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            size = h;
        }
        setMeasuredDimension(size, size);
    }
}
