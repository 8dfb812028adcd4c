package com.lorlaro.health.modules.archive.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lorlaro.health.R;
import com.lorlaro.health.modules.archive.beans.ScoreStatisticsBean;
import com.lorlaro.health.modules.archive.holders.GradeScoreViewHolder;

/**
 * Binding is left to GradeScoreViewHolder; this adapter only creates it.
 */
public class GradeScoreAdapter extends RecyclerArrayAdapter<ScoreStatisticsBean> {

    public GradeScoreAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the item_score_grade layout.
        return new GradeScoreViewHolder(parent, R.layout.item_score_grade);
    }
}
