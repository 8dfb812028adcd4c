/*
 * Recycler adapter for XuangkuangBean items that creates a XiangkuangHolder on item_bg_xiangce for
 * each row.
 */
package com.lorlaro.health.modules.health.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lorlaro.health.R;
import com.lorlaro.health.modules.health.bean.XuangkuangBean;
import com.lorlaro.health.modules.health.holder.XiangkuangHolder;

public class XiangkuangAdapter extends RecyclerArrayAdapter<XuangkuangBean> {
    /**
     * Holds only the latest holder created.
     */
    private XiangkuangHolder healthListViewHolder;

    public XiangkuangAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        healthListViewHolder = new XiangkuangHolder(parent, R.layout.item_bg_xiangce);
        return healthListViewHolder;
    }
}
