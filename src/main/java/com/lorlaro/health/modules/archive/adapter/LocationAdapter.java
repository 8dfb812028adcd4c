/*
 * Binds a list of LocationBean items to recycler view rows, each drawn by a LocationViewHolder.
 */
package com.lorlaro.health.modules.archive.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lorlaro.health.R;
import com.lorlaro.health.modules.archive.beans.LocationBean;
import com.lorlaro.health.modules.archive.holders.LocationViewHolder;

public class LocationAdapter extends RecyclerArrayAdapter<LocationBean> {
    public LocationAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row gets a LocationViewHolder built on the item_location
        // layout.
        return new LocationViewHolder(parent, R.layout.item_location);
    }
}
