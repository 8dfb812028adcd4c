package com.lorlaro.health.common.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView used inside scrolling pages. Its own nested scrolling is off, so a fling on it
 * moves the page, and with the non-scrolling layout managers the pages give it (NoScroolLinearManager,
 * NoScroolGridManager) it lays out every item at full height.
 */
public class MyEasyRecycleView extends RecyclerView {

    public MyEasyRecycleView(Context context) {
        this(context, null);
    }

    public MyEasyRecycleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyEasyRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setNestedScrollingEnabled(false);
    }
}
