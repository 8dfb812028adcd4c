/* Stand-in for the EasyRecyclerView local module (com.easyrecyclerview), written for this app from
 * its callers: a vertical GridLayoutManager whose grid does not scroll itself (for grids placed
 * inside a scrolling page). */
package com.easyrecyclerview.manager;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public class NoScroolGridManager extends GridLayoutManager {

    public NoScroolGridManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
