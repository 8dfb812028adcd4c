/*
 * A recycler adapter for the monthly entries of a yearly growth detail response;
 * RecyclerArrayAdapter keeps the items and this class only picks the holder and layout.
 */
package com.lorlaro.health.modules.myHomeWork.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lorlaro.health.R;
import com.lorlaro.health.modules.myHomeWork.holder.GrowUpMonthDetailViewHolder;
import com.lorlaro.health.modules.myHomeWork.vo.response.GetGrowthYearDetailResponse;

public class GrowUpMonthDetailAdapter extends RecyclerArrayAdapter<GetGrowthYearDetailResponse.DataBeanX.GrowMonthBean> {

    public GrowUpMonthDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored: each row is a GrowUpMonthDetailViewHolder over
        // item_list_grow_year_detail, and that holder does the binding.
        return new GrowUpMonthDetailViewHolder(parent, R.layout.item_list_grow_year_detail);
    }

}
