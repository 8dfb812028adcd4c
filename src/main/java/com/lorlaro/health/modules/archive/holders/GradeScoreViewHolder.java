/*
 * Shows a grade with a semester suffix next to its score level.
 */
package com.lorlaro.health.modules.archive.holders;

import android.view.ViewGroup;
import android.widget.TextView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.lorlaro.health.R;
import com.lorlaro.health.modules.archive.beans.ScoreStatisticsBean;

public class GradeScoreViewHolder extends BaseViewHolder<ScoreStatisticsBean> {
    TextView text_grade = $(R.id.text_grade);
    TextView score_level = $(R.id.score_level);
    public GradeScoreViewHolder(ViewGroup parent, int res) {
        super(parent, res);
    }
    @Override
    public void setData(ScoreStatisticsBean data){
        super.setData(data);
        text_grade.setText(data.grade+"学期");
        score_level.setText(data.score_level);
    }
}
