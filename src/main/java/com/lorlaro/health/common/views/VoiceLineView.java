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
 * Level line of the microphone check: a few overlapping sine waves across the view whose height
 * follows the last volume given to setVolume (0 is a flat line, 100 or more fills the view). The
 * waves keep moving while the view is shown, and the height eases towards a new volume instead
 * of jumping.
 */
public class VoiceLineView extends View {

    static final int MAX_VOLUME = 100;
    private static final int LINE_COUNT = 3;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private float mTargetAmplitude;
    private float mAmplitude;
    private float mPhase;

    public VoiceLineView(Context context) {
        this(context, null);
    }

    public VoiceLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VoiceLineView, defStyleAttr, 0);
        mPaint.setColor(a.getColor(R.styleable.VoiceLineView_vlv_lineColor, ContextCompat.getColor(context, R.color.theme_blue)));
        a.recycle();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(context.getResources().getDisplayMetrics().density * 1.5f);
    }

    /**
     * Volume from 0 to 100; larger values count as 100.
     */
    public void setVolume(int volume) {
        mTargetAmplitude = Math.max(0, Math.min(volume, MAX_VOLUME)) / (float) MAX_VOLUME;
        invalidate();
    }

    /**
     * Advances the waves one frame. Returns whether anything still moves.
     */
    boolean step() {
        mPhase += 0.25f;
        mAmplitude += (mTargetAmplitude - mAmplitude) * 0.2f;
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawWaves(canvas, mPaint, mPath, getWidth(), getHeight(), mAmplitude, mPhase);
        if (step() && isShown()) {
            postInvalidateOnAnimation();
        }
    }

    /**
     * Draws LINE_COUNT sine waves across width, tapering to 0 at both ends. amplitude is 0..1 of
     * half the height.
     */
    static void drawWaves(Canvas canvas, Paint paint, Path path, int width, int height, float amplitude, float phase) {
        if (width <= 0 || height <= 0) {
            return;
        }
        float centerY = height / 2f;
        int baseAlpha = paint.getAlpha();
        for (int line = 0; line < LINE_COUNT; line++) {
            float lineAmplitude = amplitude * (1f - line * 0.3f) * (height / 2f - paint.getStrokeWidth());
            path.reset();
            for (int x = 0; x <= width; x += 2) {
                float t = x / (float) width;
                // The taper 4t(1-t) is 0 at the edges and 1 in the middle.
                float taper = 4 * t * (1 - t);
                double angle = 2 * Math.PI * 2 * t + phase + line * 0.8f;
                float y = centerY + (float) (lineAmplitude * taper * Math.sin(angle));
                if (x == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            paint.setAlpha((int) (baseAlpha * (1f - line * 0.3f)));
            canvas.drawPath(path, paint);
        }
        paint.setAlpha(baseAlpha);
    }
}
