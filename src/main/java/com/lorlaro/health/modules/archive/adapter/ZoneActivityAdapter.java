package com.lorlaro.health.modules.archive.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lorlaro.health.R;
import com.lorlaro.health.modules.archive.beans.ZoneActivityBean;
import com.lorlaro.health.modules.archive.holders.ZoneActivityViewHolder;

/**
 * Every zone activity row uses one holder and layout; viewType is ignored, so another row kind
 * needs a branch here.
 */
public class ZoneActivityAdapter extends RecyclerArrayAdapter<ZoneActivityBean> {
    public ZoneActivityAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ZoneActivityViewHolder(parent, R.layout.item_zone_activity);
    }
}
