package com.lorlaro.health.modules.archive.holders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.lorlaro.health.R;
import com.lorlaro.health.modules.archive.beans.ScoreStatisticsBean;

/**
 * Draws one bar of a grade chart: a TextView in a RelativeLayout is sized to the pixel width the
 * bean already holds, and the grade label is set next to it. A width of zero hides the bar
 * altogether.
 */
public class ScoreStatisticViewHolder extends BaseViewHolder<ScoreStatisticsBean> {
    TextView progress = $(R.id.progress);
    TextView text_grade = $(R.id.text_grade);
    int  max_width;
    int type;
    public ScoreStatisticViewHolder(ViewGroup parent, int res,int max_width,int type) {
        super(parent, res);
        this.max_width=max_width;
        this.type =type;
    }
    @Override
    public void setData(ScoreStatisticsBean data){
        super.setData(data);

        // The cast assumes the progress view's parent is a RelativeLayout; the width is used
        // as-is, so the caller must already have scaled it to pixels.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) progress.getLayoutParams();
        params.width  =   data.progress_width;

        // Zero hides the bar with GONE, so no empty strip is drawn; any other width shows it, and
        // VISIBLE is set again because a reused holder may have been hidden.
        if (params.width ==0)
        {
            progress.setVisibility(View.GONE);
            progress.setLayoutParams(params);
        }
        else{
            progress.setVisibility(View.VISIBLE);

            progress.setLayoutParams(params);
        }


        text_grade.setText(data.grade);
    }
}
