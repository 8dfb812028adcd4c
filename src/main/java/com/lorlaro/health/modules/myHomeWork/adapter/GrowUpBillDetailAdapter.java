/*
 * A recycler adapter for the list beans of a growth detail response; RecyclerArrayAdapter keeps
 * the items and this class only supplies the row holder.
 */
package com.lorlaro.health.modules.myHomeWork.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lorlaro.health.R;
import com.lorlaro.health.modules.myHomeWork.holder.GrowUpBillDetailViewHolder;
import com.lorlaro.health.modules.myHomeWork.vo.response.GetGrowthDetailResponse;

public class GrowUpBillDetailAdapter extends RecyclerArrayAdapter<GetGrowthDetailResponse.DataBeanX.ListBean> {

    public GrowUpBillDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder over item_list_grow_bill, so filling a row from its
        // list bean is done in GrowUpBillDetailViewHolder.
        return new GrowUpBillDetailViewHolder(parent, R.layout.item_list_grow_bill);
    }

}
