package com.lorlaro.health.modules.performance.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lorlaro.health.R;
import com.lorlaro.health.modules.performance.beans.PracticePerformanceBean;
import com.lorlaro.health.modules.performance.holder.PracticePerformanceViewHolder;

/**
 * 练习/考试记录列表. Rows use the data-binding layout item_performance; type (the record kind of
 * the page) is handed to each holder for its fallback title.
 */
public class PracticePerformanceAdapter extends RecyclerArrayAdapter<PracticePerformanceBean> {

    private int type;

    public PracticePerformanceAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new PracticePerformanceViewHolder(parent, R.layout.item_performance, type);
    }
}
