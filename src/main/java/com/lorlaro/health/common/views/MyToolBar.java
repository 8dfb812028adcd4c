package com.lorlaro.health.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

/**
 * 顶部导航条
 *
 * A Toolbar whose navigation icon (set in the layout with app:navigationIcon) reports taps
 * through OnBackNavigationIconClickListener.
 */
public class MyToolBar extends Toolbar {

    private OnBackNavigationIconClickListener mOnBackNavigationIconClickListener;

    public MyToolBar(Context context) {
        super(context);
    }

    public MyToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * setSupportActionBar replaces the navigation click listener with one that sends
     * android.R.id.home to the activity, so this must be called after it. The activities call it
     * from initEvent or after super.initView, which is after BaseActivity.initView.
     */
    public void setOnBackNavigationIconClickListener(OnBackNavigationIconClickListener listener) {
        this.mOnBackNavigationIconClickListener = listener;
        setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnBackNavigationIconClickListener != null) {
                    mOnBackNavigationIconClickListener.onBackNavigationIconClick();
                }
            }
        });
    }

    public interface OnBackNavigationIconClickListener {
        void onBackNavigationIconClick();
    }
}
