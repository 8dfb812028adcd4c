package com.lorlaro.health.modules.archive.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lorlaro.health.R;
import com.lorlaro.health.modules.archive.beans.ZoneSupportBean;
import com.lorlaro.health.modules.archive.holders.SupportInPopViewHolder;

/**
 * Rows in the support popup all use one holder and the item_support_in_pop layout, ignoring
 * viewType.
 */
public class SupportInPopAdapter extends RecyclerArrayAdapter<ZoneSupportBean> {
    public SupportInPopAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new SupportInPopViewHolder(parent, R.layout.item_support_in_pop);
    }
}
