package com.lorlaro.health.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.lorlaro.health.R;

/**
 * Text on a rounded rectangle. The fill, the border and the corner radius come from the
 * RoundTextView attributes and can be changed with setBackgroungColor and setBoradColor; either
 * setter replaces the whole background. A disabled view is drawn at half opacity.
 */
public class RoundTextView extends AppCompatTextView {

    private final GradientDrawable mBackground = new GradientDrawable();
    private float mRadius;
    private int mBackgroundColor;
    private int mBorderColor;
    private int mBorderWidth;

    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public RoundTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundTextView, defStyleAttr, 0);
        // -1 means "half the height": fully round ends whatever the size.
        mRadius = a.getDimension(R.styleable.RoundTextView_rtv_radius, -1);
        mBackgroundColor = a.getColor(R.styleable.RoundTextView_rtv_backgroundColor, Color.TRANSPARENT);
        mBorderColor = a.getColor(R.styleable.RoundTextView_rtv_borderColor, Color.TRANSPARENT);
        mBorderWidth = a.getDimensionPixelSize(R.styleable.RoundTextView_rtv_borderWidth, 0);
        // Without any rtv_ attribute an android:background from the layout stays until a setter
        // is called.
        boolean styled = a.hasValue(R.styleable.RoundTextView_rtv_radius)
                || a.hasValue(R.styleable.RoundTextView_rtv_backgroundColor)
                || a.hasValue(R.styleable.RoundTextView_rtv_borderColor)
                || a.hasValue(R.styleable.RoundTextView_rtv_borderWidth);
        a.recycle();
        mBackground.setShape(GradientDrawable.RECTANGLE);
        if (styled) {
            applyBackground();
        }
    }

    /**
     * Fill colour as a colour int, for example Color.parseColor("#E5F6FF").
     */
    public void setBackgroungColor(int color) {
        mBackgroundColor = color;
        applyBackground();
    }

    /**
     * Border colour and width in pixels.
     */
    public void setBoradColor(int color, int width) {
        mBorderColor = color;
        mBorderWidth = width;
        applyBackground();
    }

    private void applyBackground() {
        mBackground.setColor(mBackgroundColor);
        mBackground.setStroke(mBorderWidth, mBorderColor);
        updateRadius(getHeight());
        setBackground(mBackground);
    }

    private void updateRadius(int height) {
        mBackground.setCornerRadius(mRadius >= 0 ? mRadius : height / 2f);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateRadius(h);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(enabled ? 1f : 0.5f);
    }
}
