package com.lorlaro.health.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps of the review unit grid: 10 dp between cells and rows, 15 dp from the sides and 10 dp
 * above the first and below the last row.
 */
public class ReviewItemDecoration extends RecyclerView.ItemDecoration {

    private static final int GAP_DP = 10;
    private static final int EDGE_DP = 15;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = 1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        }
        int itemCount = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        int gap = DisplayUtil.dp2px(parent.getContext(), GAP_DP);
        int edge = DisplayUtil.dp2px(parent.getContext(), EDGE_DP);
        int column = position % spanCount;
        // The two edges and the inner gaps are shared equally by the cells of a row, so every
        // cell keeps the same width.
        int total = edge * 2 + gap * (spanCount - 1);
        outRect.left = edge + column * gap - column * total / spanCount;
        outRect.right = (column + 1) * total / spanCount - edge - column * gap;
        outRect.top = position < spanCount ? gap : gap / 2;
        int lastRowStart = itemCount - 1 - (itemCount - 1) % spanCount;
        outRect.bottom = position >= lastRowStart ? gap : gap / 2;
    }
}
