/*
 * Supplies BreakThroughBean items to a RecyclerArrayAdapter list, building each row as a
 * BreakThroughViewHolder on the item_break_through_level layout and handing every holder the
 * context and type fixed at construction.
 */
package com.lorlaro.health.modules.breakThrough.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lorlaro.health.R;
import com.lorlaro.health.modules.breakThrough.bean.BreakThroughBean;
import com.lorlaro.health.modules.breakThrough.holder.BreakThroughViewHolder;

public class BreakThroughAdapter extends RecyclerArrayAdapter<BreakThroughBean> {

    public Context context;
    public int type;

    public BreakThroughAdapter(Context context, int type) {
        super(context);
        this.context = context;
        this.type = type;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row gets the same holder class and layout.
        return new BreakThroughViewHolder(parent, R.layout.item_break_through_level, context, type);
    }
}
