package com.lorlaro.health.common.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Board of the picture-puzzle question. It is the same puzzle board as ArtFutakataLayout (same
 * grid, snapping, pre-placed piece, restore and result lists), so it only gives that board the
 * name the puzzle screens use: setPuzzleWidth, setBitMap, setOneRightIndex, setSelectIndex,
 * setRealSortIndex, updataRealIndex, reBackLayout and getDoneIndex all come from there.
 */
public class ArtPuzzleLayout extends ArtFutakataLayout {

    public ArtPuzzleLayout(Context context) {
        super(context);
    }

    public ArtPuzzleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ArtPuzzleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
