/*
 * Recycler adapter for the DataBean entries of a health-list response, giving every row a
 * HealthListViewHolder on item_health_list.
 */
package com.lorlaro.health.modules.health.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lorlaro.health.R;
import com.lorlaro.health.modules.health.holder.HealthListViewHolder;
import com.lorlaro.health.modules.health.response.GetHealthListResponse;

public class HealthListAdapter extends RecyclerArrayAdapter<GetHealthListResponse.DataBean> {
    /**
     * Overwritten on each holder creation, so it refers only to the latest one.
     */
    private HealthListViewHolder healthListViewHolder;

    public HealthListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        healthListViewHolder = new HealthListViewHolder(parent, R.layout.item_health_list);
        return healthListViewHolder;
    }
}
