/* Stand-in for the app's local copy of the CircleProgress library (com.github.lzyzsd.circleprogress),
 * written for this app from its callers (StudentGrowUpViewHolder): a DonutProgress with a second,
 * smaller line of text under the centre text (the inner bottom text). */
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

public class DonutProgress2 extends DonutProgress {

    private String innerBottomText;
    private final TextPaint bottomTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    public DonutProgress2(Context context) {
        this(context, null);
    }

    public DonutProgress2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DonutProgress2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bottomTextPaint.setTextAlign(Paint.Align.CENTER);
        bottomTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setInnerBottomText(String innerBottomText) {
        this.innerBottomText = innerBottomText;
        invalidate();
    }

    /**
     * Size in pixels.
     */
    public void setInnerBottomTextSize(float innerBottomTextSize) {
        bottomTextPaint.setTextSize(innerBottomTextSize);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (innerBottomText != null && innerBottomText.length() > 0) {
            bottomTextPaint.setColor(textPaint.getColor());
            float centerBottom = getHeight() / 2f + (textPaint.descent() - textPaint.ascent()) / 2;
            canvas.drawText(innerBottomText, getWidth() / 2f, centerBottom - bottomTextPaint.ascent(), bottomTextPaint);
        }
    }
}
