package com.lorlaro.health.modules.archive.holders;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.lorlaro.health.R;
import com.lorlaro.health.event.BusProvider;
import com.lorlaro.health.event.ItemClickGradeEvent;
import com.lorlaro.health.modules.archive.beans.ScoreStatisticsBean;

/**
 * Shows one grade row in a score summary: the grade name, "my/total" with my part coloured or a
 * no-rating label, and the record count. Rows with no records are greyed and lose their arrow. A
 * tap posts ItemClickGradeEvent with the grade and semester indexes and the type given to the
 * constructor, for a listener on the shared bus to handle.
 */
public class ScoreStatistic2ViewHolder extends BaseViewHolder<ScoreStatisticsBean> {
    TextView tv_grade = $(R.id.tv_grade);
    TextView tv_score = $(R.id.tv_score);
    TextView tv_num = $(R.id.tv_num);
    LinearLayout ll_item = $(R.id.ll_item);
    ImageView iv_next = $(R.id.iv_next);
    /**
     * Passed in once through the constructor and only forwarded in the click event.
     */
    int type;
    public ScoreStatistic2ViewHolder(ViewGroup parent, int res,int type) {
        super(parent, res);
        this.type =type;
    }
    @Override
    public void setData(final ScoreStatisticsBean data){
        super.setData(data);
        tv_grade.setText(data.grade);
        // -1 marks a grade with no score, which shows the no-rating label instead of numbers.
        if(data.my_score ==-1)
        {
            tv_score.setText("暂无评分");
        }else{

            SpannableString string = new SpannableString(data.my_score +"/"+data.totle_score);
            String score = String.valueOf(data.my_score);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#ff7e7e"));
            // The span covers only the digits of my_score; for example, 85 of 100 gives "85/100"
            // with characters 0 to 2 coloured.
            string.setSpan(colorSpan,0,score.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            tv_score.setText(string);
        }

        // With records the text is dark and the arrow shows; with zero the text turns grey and the
        // arrow hides, but the click listener below is attached in both cases.
        if(data.recode_num>0)
        {

            tv_grade.setTextColor(Color.parseColor("#333333"));
            tv_score.setTextColor(Color.parseColor("#333333"));
            tv_num.setTextColor(Color.parseColor("#333333"));
            iv_next.setVisibility(View.VISIBLE);
        }else {
            iv_next.setVisibility(View.GONE);
            tv_grade.setTextColor(Color.parseColor("#808080"));
            tv_score.setTextColor(Color.parseColor("#808080"));
            tv_num.setTextColor(Color.parseColor("#808080"));
        }
        tv_num.setText(""+data.recode_num);
        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BusProvider.getBusInstance().post(new ItemClickGradeEvent(data.gradeIndex,data.grade,type,data.semeIndex));

            }
        });
    }
}
