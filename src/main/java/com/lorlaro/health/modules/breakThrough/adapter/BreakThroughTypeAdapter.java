/*
 * Supplies BreakThroughHardBean items to a RecyclerArrayAdapter list, building each row as a
 * BreakThroughTypeViewHolder on the item_break_through layout and giving every holder the context,
 * type and tid set at construction.
 */
package com.lorlaro.health.modules.breakThrough.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lorlaro.health.R;
import com.lorlaro.health.modules.breakThrough.bean.BreakThroughHardBean;
import com.lorlaro.health.modules.breakThrough.holder.BreakThroughTypeViewHolder;

public class BreakThroughTypeAdapter extends RecyclerArrayAdapter<BreakThroughHardBean> {

    public Context context;
    public int type;
    public int tid;

    public BreakThroughTypeAdapter(Context context, int type,int tid) {
        super(context);
        this.context = context;
        this.type = type;
        this.tid = tid;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not consulted, so all rows share one holder class; changing the public type
        // or tid later affects only holders created afterwards.
        return new BreakThroughTypeViewHolder(parent, R.layout.item_break_through, context, type,tid);
    }
}
