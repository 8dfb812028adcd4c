/* Stand-in for the app's local copy of the CircleProgress library (com.github.lzyzsd.circleprogress),
 * written for this app from its callers: a donut (ring) progress view. The ring shows
 * progress/max in the finished colour over the unfinished colour; the centre shows the set text,
 * or else prefix + (content text, or the progress number) + suffix. */
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class DonutProgress extends View {

    private static final int DEFAULT_FINISHED_COLOR = 0xFF3EA7E5;
    private static final int DEFAULT_UNFINISHED_COLOR = 0xFFE5E5E5;

    private int max = 100;
    private int progress;
    private int finishedStrokeColor = DEFAULT_FINISHED_COLOR;
    private int unfinishedStrokeColor = DEFAULT_UNFINISHED_COLOR;
    private int textColor = DEFAULT_FINISHED_COLOR;
    private String text;
    private String contentText;
    private String prefixText = "";
    private String suffixText = "%";

    protected final float strokeWidth;
    protected final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringBounds = new RectF();

    public DonutProgress(Context context) {
        this(context, null);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DonutProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strokeWidth = dp(4);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokeWidth);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * The value is kept as given (getProgress returns it); the ring is full from max on.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * A max of 0 or less leaves the ring empty.
     */
    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setUnfinishedStrokeColor(int unfinishedStrokeColor) {
        this.unfinishedStrokeColor = unfinishedStrokeColor;
        invalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    /**
     * Text shown in the centre in place of prefix + progress + suffix.
     */
    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    /**
     * Shown between prefix and suffix in place of the progress number.
     */
    public void setContentText(String contentText) {
        this.contentText = contentText;
        invalidate();
    }

    public void setSuffixText(String suffixText) {
        this.suffixText = suffixText;
        invalidate();
    }

    protected String getCenterText() {
        if (text != null) {
            return text;
        }
        return prefixText + (contentText != null ? contentText : String.valueOf(progress)) + suffixText;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) dp(100);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float half = strokeWidth / 2;
        float left = (getWidth() - size) / 2 + half;
        float top = (getHeight() - size) / 2 + half;
        ringBounds.set(left, top, left + size - strokeWidth, top + size - strokeWidth);

        float sweep = max > 0 ? 360f * Math.max(0, Math.min(progress, max)) / max : 0f;
        ringPaint.setColor(unfinishedStrokeColor);
        canvas.drawArc(ringBounds, -90 + sweep, 360 - sweep, false, ringPaint);
        if (sweep > 0) {
            ringPaint.setColor(finishedStrokeColor);
            canvas.drawArc(ringBounds, -90, sweep, false, ringPaint);
        }

        String centerText = getCenterText();
        if (centerText != null && centerText.length() > 0) {
            textPaint.setColor(textColor);
            float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(centerText, getWidth() / 2f, baseline, textPaint);
        }
    }
}
