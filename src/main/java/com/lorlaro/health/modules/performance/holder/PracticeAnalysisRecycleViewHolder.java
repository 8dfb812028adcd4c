/*
 * Shows one group of an answer sheet in a recycler list: a title line and a grid of numbered
 * circles, one per question in the group. Every row receives the same map from question-type key
 * to question list, and the row's adapter position picks which key, and so which list, it draws.
 * Each circle is colored by its answer value and, when tapped, hands its bean and index to the
 * listener set through setOnGridViewItemClickListener.
 */
package com.lorlaro.health.modules.performance.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.lorlaro.health.R;
import com.lorlaro.health.common.views.CircleTextView;
import com.lorlaro.health.common.views.MyGridView;
import com.lorlaro.health.modules.performance.beans.PracticeAnalysisBean;

import java.util.List;
import java.util.Map;

public class PracticeAnalysisRecycleViewHolder extends BaseViewHolder<Map<Integer,List<PracticeAnalysisBean>>> {
    TextView tv_scanstron_title;
    MyGridView gv_scantron;
    /**
     * Must be set before any circle is tapped; the click handler calls it without a null check.
     */
    public OnGridViewItemClickListener onGridViewItemClickListener;
    public void setOnGridViewItemClickListener(OnGridViewItemClickListener onGridViewItemClickListener){
        this.onGridViewItemClickListener=onGridViewItemClickListener;
    }
    public PracticeAnalysisRecycleViewHolder(ViewGroup parent, int res ) {
        super(parent, res);
        tv_scanstron_title = $(R.id.tv_scanstron_title);
        gv_scantron = $(R.id.gv_scantron);
    }

    @Override
    public void setData(Map<Integer,List<PracticeAnalysisBean>> data) {
        super.setData(data);
        String title="";
        // Picks the map's key at this row's position, so rows follow the map's own key order; key
        // 1 titles a single-choice group, 3 to 7 singing, 8 and 9 rhythm, and any other key leaves
        // the title empty.
        switch (data.keySet().toArray(new Integer[0])[getAdapterPosition()]){
            case 1:
                title="单项选择题";
                break;
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                title="演唱题";
                break;
            case 8:
            case 9:
                title="节奏题";
                break;
        }
    // Assumes the group is non-empty: get(0) supplies both the paper check and the per-question
    // score.
    final List<PracticeAnalysisBean> practiceBeens=data.get(data.keySet().toArray(new Integer[0])[getAdapterPosition()]);
        // When the first bean has a paper_id, appends "(X points per question)" using its
        // set_score.
        if(practiceBeens.get(0).paper_id!=null){
            title+="(每小题"+practiceBeens.get(0).set_score+"分)";
        }
            tv_scanstron_title.setText(title);
            gv_scantron.setAdapter(new BaseAdapter() {
                @Override
                public int getCount() {
                    return practiceBeens.size();
                }

                @Override
                public Object getItem(int position) {
                    return practiceBeens.get(position);
                }

                @Override
                public long getItemId(int position) {
                    return position;
                }

                @Override
                public View getView(final int position, View convertView, ViewGroup parent) {
                    // Inflates a new circle for every cell; convertView is not reused.
                    CircleTextView view = (CircleTextView) LayoutInflater.from(getContext()).inflate(R.layout.item_scantron_title, null);
                    // Answer "2" draws the wrong style and "1" the right style, both with white
                    // text; any other value draws the undone style with green text.
                    switch (practiceBeens.get(position).answer) {
                        case "2":
                            view.setTextColor(getContext().getResources().getColor(android.R.color.white));
                            view.setBackgroundResource(R.drawable.practice_analysis_wrong);
                            break;
                        case "1":
                            view.setTextColor(getContext().getResources().getColor(android.R.color.white));
                            view.setBackgroundResource(R.drawable.practice_analysis_right);
                            break;
                        default:
                            view.setTextColor(getContext().getResources().getColor(R.color.green));
                            view.setBackgroundResource(R.drawable.practice_analysis_undo);
                            break;
                    }

                    // Numbers run across groups: the sizes of all earlier groups are added to this
                    // cell's position plus one, so with earlier groups of 5 and 3 the first cell
                    // of the third group reads 9.
                    int sumNum = 0;
                    for(int i = 0;i < getAdapterPosition();i++){
                        sumNum += data.get(data.keySet().toArray(new Integer[0])[i]).size();
                    }
                    view.setText(String.valueOf(sumNum + position + 1));
                    final int finalPosition = position;
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Passes the index within this group, not the number shown on the
                            // circle.
                            onGridViewItemClickListener.onGridViewItemClick(practiceBeens.get(finalPosition),finalPosition);
                        }
                    });
                    return view;
                }
            });
    }

    public interface OnGridViewItemClickListener{
        void onGridViewItemClick(PracticeAnalysisBean practiceAnalysisBean,int index);
    }
}
