/*
 * Tracks each touch sequence through two fields: mPressedSpan is the span hit on ACTION_DOWN, and
 * mBgSpan is the highlight laid over it. Later events are consumed only while a span is pressed.
 * Moving off the span or cancelling drops the press, and a click fires only when the finger lifts
 * over that same span.
 */
package com.lorlaro.health.common.views;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.BaseMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Lets ClickableSpans in a TextView receive taps, like LinkMovementMethod, and paints the pressed
 * span with clickDownColor while the finger is down; after it lifts the span keeps clickUpColor
 * (nothing when that is transparent). A touch that
 * misses every span is left to the TextView, so taps on plain text still reach its own click
 * listener.
 */
public class CircleMovementMethod extends BaseMovementMethod {

    private final int clickDownColor;
    private final int clickUpColor;
    private ClickableSpan mPressedSpan;
    /**
     * Highlight currently laid on the pressed span, kept so clearBackground can remove exactly
     * this object.
     */
    private BackgroundColorSpan mBgSpan;

    public CircleMovementMethod(int clickDownColor, int clickUpColor) {
        this.clickDownColor = clickDownColor;
        this.clickUpColor = clickUpColor;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mPressedSpan = findSpan(widget, buffer, event);
            if (mPressedSpan != null) {
                mBgSpan = new BackgroundColorSpan(clickDownColor);
                buffer.setSpan(mBgSpan, buffer.getSpanStart(mPressedSpan), buffer.getSpanEnd(mPressedSpan),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // Drops any text selection left in the buffer before the press is shown.
                Selection.removeSelection(buffer);
                return true;
            }
            // Returning false lets the TextView handle the event itself.
            return false;
        }
        // With no span pressed, MOVE, UP and other events go back to the TextView.
        if (mPressedSpan == null) {
            return false;
        }
        if (action == MotionEvent.ACTION_UP) {
            ClickableSpan span = findSpan(widget, buffer, event);
            // Runs while mPressedSpan is still set, because clearBackground needs its range to lay
            // down clickUpColor.
            clearBackground(buffer);
            // The click runs only when the release lands on the pressed span; lifting elsewhere
            // just clears the highlight.
            if (span == mPressedSpan) {
                span.onClick(widget);
            }
            mPressedSpan = null;
            return true;
        }
        if (action == MotionEvent.ACTION_MOVE) {
            if (findSpan(widget, buffer, event) != mPressedSpan) {
                clearBackground(buffer);
                mPressedSpan = null;
            }
            return true;
        }
        if (action == MotionEvent.ACTION_CANCEL) {
            clearBackground(buffer);
            mPressedSpan = null;
            return true;
        }
        // Any other action, such as a second finger, is consumed while a span is pressed.
        return true;
    }

    /**
     * Takes the pressed colour off the span. A non-transparent clickUpColor stays on it.
     */
    private void clearBackground(Spannable buffer) {
        if (mBgSpan != null) {
            buffer.removeSpan(mBgSpan);
            mBgSpan = null;
            if (mPressedSpan != null && clickUpColor != 0) {
                buffer.setSpan(new BackgroundColorSpan(clickUpColor), buffer.getSpanStart(mPressedSpan),
                        buffer.getSpanEnd(mPressedSpan), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
    }

    private ClickableSpan findSpan(TextView widget, Spannable buffer, MotionEvent event) {
        // Converts view coordinates into layout coordinates by taking off the padding and adding
        // the scroll.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        Layout layout = widget.getLayout();
        if (layout == null) {
            return null;
        }
        int line = layout.getLineForVertical(y);
        // Without this check, a tap past the end of a short line would map to its last character
        // and could hit a span there.
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
            return null;
        }
        int off = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] spans = buffer.getSpans(off, off, ClickableSpan.class);
        // Where spans overlap, the first one returned is used.
        return spans.length > 0 ? spans[0] : null;
    }

    @Override
    public void initialize(TextView widget, Spannable text) {
        Selection.removeSelection(text);
    }

    /**
     * Arbitrary text selection isn't offered through this movement method.
     */
    @Override
    public boolean canSelectArbitrarily() {
        return false;
    }
}
