package com.lorlaro.health.common.views;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Place name in the location search list. setTextString colours every occurrence of the search
 * keyword in the text.
 */
public class LocationTextView extends AppCompatTextView {

    private static final int KEYWORD_COLOR = Color.parseColor("#3EA7E5");

    public LocationTextView(Context context) {
        this(context, null);
    }

    public LocationTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public LocationTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * An empty or null keyword shows the text plain. Matching is exact, so "路" in "中山路路口"
     * colours both characters.
     */
    public void setTextString(String text, String keyWord) {
        if (text == null) {
            text = "";
        }
        SpannableString span = new SpannableString(text);
        if (keyWord != null && keyWord.length() > 0) {
            int index = text.indexOf(keyWord);
            while (index >= 0) {
                span.setSpan(new ForegroundColorSpan(KEYWORD_COLOR), index, index + keyWord.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                index = text.indexOf(keyWord, index + keyWord.length());
            }
        }
        setText(span);
    }
}
