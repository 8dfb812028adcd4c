package com.lorlaro.health.common.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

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
        boolean hasBorder = attrs != null
                && attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "civ_border_width") != null;
        if (!hasBorder) {
            setBorder(DisplayUtil.dp2px(context, 2), Color.WHITE);
        }
    }
}
