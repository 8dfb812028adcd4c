/*
 * Draws the same wave shape as VoiceLineView by calling its static drawWaves, but runs its own
 * frame loop inside onDraw. Each frame draws the current amplitude and phase, then moves the
 * amplitude a fifth of the way towards the target and advances the phase only while mRunning is
 * set. start, stop and setVolume change the shared fields and call invalidate, which restarts the
 * loop after it has gone idle. Frames keep being posted while running or while the amplitude is
 * still more than 0.01 from its target.
 */
package com.lorlaro.health.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lorlaro.health.R;

/**
 * Wave line of the speaker check. It draws the same waves as VoiceLineView, but they move only
 * between start() and stop(); after stop() they ease down to a flat line. setVolume sets the
 * height (0 flat, 100 or more full).
 */
public class VoiceLineView2 extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private float mTargetAmplitude;
    private float mAmplitude;
    private float mPhase;
    private boolean mRunning;

    public VoiceLineView2(Context context) {
        this(context, null);
    }

    public VoiceLineView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceLineView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VoiceLineView, defStyleAttr, 0);
        mPaint.setColor(a.getColor(R.styleable.VoiceLineView_vlv_lineColor, ContextCompat.getColor(context, R.color.theme_blue)));
        a.recycle();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(context.getResources().getDisplayMetrics().density * 1.5f);
    }

    public void setVolume(int volume) {
        mTargetAmplitude = Math.max(0, Math.min(volume, VoiceLineView.MAX_VOLUME)) / (float) VoiceLineView.MAX_VOLUME;
        invalidate();
    }

    public void start() {
        mRunning = true;
        invalidate();
    }

    public void stop() {
        mRunning = false;
        mTargetAmplitude = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        VoiceLineView.drawWaves(canvas, mPaint, mPath, getWidth(), getHeight(), mAmplitude, mPhase);
        // Once stopped, the target is 0 whatever setVolume stored, so a volume set after stop
        // never raises the waves again until start.
        float target = mRunning ? mTargetAmplitude : 0;
        // This is judged before the easing step. From 0.5 the gap shrinks by a factor of 0.8 each
        // frame and first drops under 0.01 at frame 18, when the loop ends.
        boolean moving = mRunning || Math.abs(mAmplitude - target) > 0.01f;
        if (mRunning) {
            mPhase += 0.25f;
        }
        mAmplitude += (target - mAmplitude) * 0.2f;
        // Snaps the small remainder to the target so the line ends exactly flat instead of holding
        // a tiny wave.
        if (!moving) {
            mAmplitude = target;
        }
        // A hidden view stops asking for frames; a later start, stop or setVolume calls invalidate
        // and restarts the loop.
        if (moving && isShown()) {
            postInvalidateOnAnimation();
        }
    }
}
