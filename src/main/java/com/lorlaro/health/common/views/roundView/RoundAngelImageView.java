/*
 * Clips the image to a rounded rectangle covering the whole view. The corner sizes are read once
 * in the constructor, and the clip path is rebuilt on every draw, so a change of size needs no
 * extra handling.
 */
package com.lorlaro.health.common.views.roundView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.lorlaro.health.R;
import com.lorlaro.health.utils.DisplayUtil;

/**
 * Image with rounded corners, used for the home banner. The corner ellipse is rai_roundWidth by
 * rai_roundHeight, 5dp by 5dp by default.
 */
public class RoundAngelImageView extends AppCompatImageView {

    private float roundWidth;
    private float roundHeight;
    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();

    public RoundAngelImageView(Context context) {
        this(context, null);
    }

    public RoundAngelImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundAngelImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // def is used only when an attribute is missing from the layout, and getDimension returns
        // pixels.
        int def = DisplayUtil.dp2px(context, 5);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundAngelImageView, defStyleAttr, 0);
        roundWidth = a.getDimension(R.styleable.RoundAngelImageView_rai_roundWidth, def);
        roundHeight = a.getDimension(R.styleable.RoundAngelImageView_rai_roundHeight, def);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Uses the size at draw time, so a resize between draws is picked up.
        mRect.set(0, 0, getWidth(), getHeight());
        mClipPath.reset();
        mClipPath.addRoundRect(mRect, roundWidth, roundHeight, Path.Direction.CW);
        // The save and restore keep the clip to the image drawn by super, so nothing drawn on this
        // canvas afterwards is clipped.
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
