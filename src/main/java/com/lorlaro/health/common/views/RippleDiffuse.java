/*
 * One ValueAnimator loops mProgress from 0 to 1 every 2.4 s at a linear rate and redraws on each
 * update. onDraw derives every ring's radius and alpha from that single value, so no per-ring
 * state is kept. mRunning gates drawing. It is set once any earlier animator has been replaced,
 * and it is cleared by the cancel call and by detaching from the window.
 */
package com.lorlaro.health.common.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import com.lorlaro.health.R;

/**
 * Waves spreading out from the centre behind the music button while a question plays. Three
 * rings start a third of a cycle apart, grow from the inner radius (a third of the view) to the
 * edge and fade out on the way. showWaveAnimation starts them, cancelWaveAnimation stops and
 * clears them.
 */
public class RippleDiffuse extends View {

    private static final int WAVE_COUNT = 3;
    private static final long DURATION = 2400;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mColor;
    private ValueAnimator mAnimator;
    private float mProgress;
    private boolean mRunning;

    public RippleDiffuse(Context context) {
        this(context, null);
    }

    public RippleDiffuse(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleDiffuse(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RippleDiffuse, defStyleAttr, 0);
        mColor = a.getColor(R.styleable.RippleDiffuse_rd_color, ContextCompat.getColor(context, R.color.theme_blue));
        a.recycle();
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void showWaveAnimation() {
        // Cancelling first keeps repeated calls from stacking animators that would all write
        // mProgress.
        cancelAnimator();
        mRunning = true;
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(DURATION);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    public void cancelWaveAnimation() {
        cancelAnimator();
        mRunning = false;
        mProgress = 0;
        invalidate();
    }

    private void cancelAnimator() {
        if (mAnimator != null) {
            // Listeners are removed before cancel so no late update can set mProgress and redraw
            // after a stop.
            mAnimator.removeAllUpdateListeners();
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The infinite animator is stopped when the view leaves the window; a later
        // showWaveAnimation starts a new one.
        cancelAnimator();
        mRunning = false;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mRunning) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        float minRadius = maxRadius / 3f;
        for (int i = 0; i < WAVE_COUNT; i++) {
            // Offsets of 0, 1/3 and 2/3 wrapped into 0..1. At progress 0.5 the phases are 0.5,
            // 0.833 and 0.167, so with maxRadius 90 (minRadius 30) the radii are 60, 80 and 40.
            float phase = (mProgress + i / (float) WAVE_COUNT) % 1f;
            float radius = minRadius + (maxRadius - minRadius) * phase;
            // Alpha runs from 127 at the inner radius to 0 at the edge. Phase 0.833 gives 21.
            int alpha = (int) (255 * 0.5f * (1f - phase));
            // setColor also resets the paint's alpha, so setAlpha has to follow it for every ring.
            mPaint.setColor(mColor);
            mPaint.setAlpha(alpha);
            canvas.drawCircle(cx, cy, radius, mPaint);
        }
    }
}
