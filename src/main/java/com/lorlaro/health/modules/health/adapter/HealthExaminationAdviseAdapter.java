/*
 * Recycler adapter for HealthExaminationAdviseBean items that creates a
 * HealthExaminationAdaviseHolder on the advise item layout for every view type.
 */
package com.lorlaro.health.modules.health.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lorlaro.health.R;
import com.lorlaro.health.modules.health.bean.HealthExaminationAdviseBean;
import com.lorlaro.health.modules.health.holder.HealthExaminationAdaviseHolder;

public class HealthExaminationAdviseAdapter extends RecyclerArrayAdapter<HealthExaminationAdviseBean> {

    /**
     * Holds only the most recently created holder; each OnCreateViewHolder call overwrites it.
     */
    private HealthExaminationAdaviseHolder healthListViewHolder;

    public HealthExaminationAdviseAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        healthListViewHolder= new  HealthExaminationAdaviseHolder(parent, R.layout.item_health_examination_advise);
        return healthListViewHolder;
    }


}
