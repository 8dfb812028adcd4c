/*
 * Binds a list of ZoneMsgBean items to recycler view rows, each drawn by a
 * GrowUpMessageViewHolder.
 */
package com.lorlaro.health.modules.archive.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lorlaro.health.R;
import com.lorlaro.health.modules.archive.db.ZoneMsgBean;
import com.lorlaro.health.modules.archive.holders.GrowUpMessageViewHolder;

public class GrowUpMessageAdapter extends RecyclerArrayAdapter<ZoneMsgBean> {
    public GrowUpMessageAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same holder class and the item_growup_message
        // layout.
        return new GrowUpMessageViewHolder(parent, R.layout.item_growup_message);
    }
}
