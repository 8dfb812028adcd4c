/*
 * Recycler adapter over AppreciationBean record items with no listener of its own; each row's
 * binding is left to ShangxiRecordViewHolder on item_shangxi_record.
 */
package com.lorlaro.health.modules.eBook.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lorlaro.health.R;
import com.lorlaro.health.modules.eBook.bean.AppreciationBean;
import com.lorlaro.health.modules.eBook.holder.ShangxiRecordViewHolder;

/**
 * 功能描述：演唱聆听记录adapter
 */

public class ShangxiRecordAdapter extends RecyclerArrayAdapter<AppreciationBean> {

    public ShangxiRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row gets the same holder class and layout.
        return new ShangxiRecordViewHolder(parent, R.layout.item_shangxi_record);
    }

}
