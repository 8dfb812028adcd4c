package com.lorlaro.health.modules.archive.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lorlaro.health.R;
import com.lorlaro.health.modules.archive.beans.GrawUpImageBean;
import com.lorlaro.health.modules.archive.holders.GrawItemImageViewHolder;

/**
 * 成长记录
 */
public class GrawUpImageAdapter extends RecyclerArrayAdapter<GrawUpImageBean> {

    public GrawUpImageAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the item_graw_up_image layout.
        return new GrawItemImageViewHolder(parent, R.layout.item_graw_up_image);
    }
}
