/*
 * Binds PracticeTypeBean items to PracticeTypeViewHolder rows using the item_practice_select
 * layout; all binding happens inside the holder.
 */
package com.lorlaro.health.modules.practice.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lorlaro.health.R;
import com.lorlaro.health.modules.practice.beans.PracticeTypeBean;
import com.lorlaro.health.modules.practice.holder.PracticeTypeViewHolder;

/**
 * 练习类型适配器
 */
public class PracticeTypeAdapter extends RecyclerArrayAdapter<PracticeTypeBean> {
    public PracticeTypeAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder, so the list has only one kind of row.
        return new PracticeTypeViewHolder(parent, R.layout.item_practice_select);
    }
}
