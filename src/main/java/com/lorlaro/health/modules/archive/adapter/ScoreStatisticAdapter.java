/*
 * Binds ScoreStatisticsBean items to recycler rows through ScoreStatisticViewHolder, handing each
 * holder the width limit and type fixed when the adapter is built.
 */
package com.lorlaro.health.modules.archive.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lorlaro.health.R;
import com.lorlaro.health.modules.archive.beans.ScoreStatisticsBean;
import com.lorlaro.health.modules.archive.holders.ScoreStatisticViewHolder;

public class ScoreStatisticAdapter extends RecyclerArrayAdapter<ScoreStatisticsBean> {

    /**
     * Both values are set only in the constructor and passed unchanged to every holder, so all
     * rows share one max_width and one type.
     */
    int max_width;
    int type;
    public ScoreStatisticAdapter(Context context, int max_width, int type) {
        super(context);
        this.max_width = max_width;
        this.type = type;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ScoreStatisticViewHolder(parent, R.layout.item_score_statistics, max_width, type);
    }
}
