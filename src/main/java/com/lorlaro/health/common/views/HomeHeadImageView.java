package com.lorlaro.health.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import com.lorlaro.health.R;
import com.lorlaro.health.utils.DisplayUtil;

/**
 * The student's round head photo on the home page: a CircleImageView with a white 2dp ring
 * unless the layout sets civ_border_width.
 */
public class HomeHeadImageView extends CircleImageView {

    public HomeHeadImageView(Context context) {
        this(context, null);
    }

    public HomeHeadImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeHeadImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyleAttr, 0);
        boolean hasBorder = a.hasValue(R.styleable.CircleImageView_civ_border_width);
        a.recycle();
        if (!hasBorder) {
            setBorder(DisplayUtil.dp2px(context, 2), Color.WHITE);
        }
    }
}
