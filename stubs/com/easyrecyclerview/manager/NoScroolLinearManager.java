/* Stand-in for the EasyRecyclerView local module (com.easyrecyclerview), written for this app from
 * its callers: a vertical LinearLayoutManager whose list does not scroll itself (for lists placed
 * inside a scrolling page). */
package com.easyrecyclerview.manager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class NoScroolLinearManager extends LinearLayoutManager {

    public NoScroolLinearManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
