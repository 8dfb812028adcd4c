/*
 * Adds a tap-to-clear icon to an edit box by swapping the right compound drawable in and out. Two
 * signals are kept in step: onFocusChanged records focus in hasFocus, and the text watcher, which
 * acts only while that flag is set, shows the icon when there is text. onTouchEvent checks whether
 * an ACTION_UP lands on the icon's strip, then empties the text and notifies the registered
 * callback, if there is one.
 */
package com.lorlaro.health.common.views;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.lorlaro.health.R;

/**
 * Input box with a clear button at its right end. The button shows while the box has focus and
 * holds text. Tapping it empties the box and then calls OnClearCallback.onClear. The button is
 * the layout's drawableRight, or a grey cross when the layout sets none.
 */
public class CustomeEditText extends AppCompatEditText {

    /**
     * Kept while hidden so the icon can be put back without loading it again; its bounds are set
     * once in init.
     */
    private Drawable mClearDrawable;
    /**
     * Mirrors the focus state, so text set while the box is unfocused leaves the icon hidden.
     */
    private boolean hasFocus;
    private OnClearCallback onClearCallback;

    public CustomeEditText(Context context) {
        this(context, null);
    }

    public CustomeEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public CustomeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Index 2 of getCompoundDrawables is the right drawable, so a drawableRight from the
        // layout becomes the clear icon.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = ContextCompat.getDrawable(getContext(), R.drawable.views_ic_edit_clear);
        }
        // setCompoundDrawables draws a drawable only within its bounds, unlike the
        // WithIntrinsicBounds variant, so the bounds are fixed here to the intrinsic size.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (hasFocus) {
                    setClearIconVisible(s.length() > 0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        this.hasFocus = focused;
        setClearIconVisible(focused && getText() != null && getText().length() > 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Requiring a right drawable means taps clear only while the icon is visible; otherwise
        // the event goes to the normal edit handling.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The tap counts when it lands between the drawable's left edge and the right padding.
            int right = getWidth() - getPaddingRight();
            int left = right - mClearDrawable.getBounds().width();
            // The right limit is the full width, so the right padding is part of the target.
            // Example: width 300, right padding 10 and an icon 40 wide give left 250, so a tap at
            // x 295 clears.
            boolean touchable = event.getX() > left && event.getX() < getWidth();
            if (touchable) {
                // setText fires the text watcher, which, with focus held, hides the icon because
                // the text is now empty.
                setText("");
                if (onClearCallback != null) {
                    onClearCallback.onClear();
                }
                // Consuming the ACTION_UP keeps the edit box's own handling of this tap from
                // running.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable right = visible ? mClearDrawable : null;
        Drawable[] drawables = getCompoundDrawables();
        // Left, top and bottom drawables are passed back unchanged, so only the right slot is
        // toggled.
        setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
    }

    public void setOnClearCallback(OnClearCallback onClearCallback) {
        this.onClearCallback = onClearCallback;
    }

    public interface OnClearCallback {
        void onClear();
    }
}
