/*
 * Shows questions grouped by type code, one row per type. Each row has a title with the type name
 * and the per-question score, and a grid of numbered circles coloured by answer result. Rows
 * follow the map's key iteration order, and numbering continues across rows by adding up the sizes
 * of the earlier groups. keys is a snapshot taken once while getCount reads the live map, so the
 * map's key set is expected to stay as it was at construction.
 */
package com.lorlaro.health.modules.performance.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseActivity;
import com.lorlaro.health.common.views.CircleTextView;
import com.lorlaro.health.common.views.MyGridView;
import com.lorlaro.health.modules.performance.beans.PracticeAnalysisBean;
import com.lorlaro.health.modules.performance.holder.PracticeAnalysisViewHolder;

import java.util.List;
import java.util.Map;

public class PerformanceAnalysisAdapter extends BaseAdapter {

    private final String TAG = getClass().getSimpleName();
    private Map<Integer, List<PracticeAnalysisBean>> datas;

    /**
     * The map's keys in iteration order at construction; position n corresponds to the n-th key.
     */
    private Integer[] keys;

    private BaseActivity context;

    public PerformanceAnalysisAdapter(Map<Integer, List<PracticeAnalysisBean>> map, BaseActivity context) {
        this.datas = map;
        this.context = context;
        keys = map.keySet().toArray(new Integer[]{});


    }


    @Override
    public int getCount() {

        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the whole list of beans for that type, not a single bean.
        return datas.get(keys[position]);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        PracticeAnalysisViewHolder viewHolder = null;

        //对象复用
        if (convertView != null) {
            // A reused row carries the holder that was stored in its tag when it was first
            // inflated.
            viewHolder = (PracticeAnalysisViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(context, R.layout.item_scantron, null);
            viewHolder = new PracticeAnalysisViewHolder();
            viewHolder.tv_scanstron_title = (TextView) convertView.findViewById(R.id.tv_scanstron_title);
            viewHolder.gv_scantron = (MyGridView) convertView.findViewById(R.id.gv_scantron);
            convertView.setTag(viewHolder);
        }

        //1.根据位置得到题目类型
        Integer[] types = datas.keySet().toArray(new Integer[]{});
        int type = types[position];

        //2.根据type获取标题
        String s = "";
        // Type codes map to titles: 1 is single choice, 8 and 9 are rhythm, and 3 to 7 are
        // singing. Any other code, including 2, gets an empty title.
        switch (type) {
            //单项选择题

            case 1:

                s = "单项选择题";
                break;
            case 8:
            case 9:
                s = "节奏题";
                break;
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:

                s = "演唱题";
                break;
            default:
                s = "";
                break;

        }


        //3.设置标题

        final Integer[] keys = datas.keySet().toArray(new Integer[]{});

        final List<PracticeAnalysisBean> practiceBeens = datas.get(keys[position]);

        //显示每小题分数
        if (practiceBeens.get(0).paper_id != null) {
            s = s + "(每小题" + practiceBeens.get(0).set_score + "分)";
        }

        viewHolder.tv_scanstron_title.setText(s);


        // A new grid adapter is made on every bind, closing over this row's list and its position.
        viewHolder.gv_scantron.setAdapter(new BaseAdapter() {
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
            public View getView(int index, View convertView, ViewGroup parent) {

                // Each call inflates a new cell rather than reusing convertView.
                CircleTextView itemView = (CircleTextView) LayoutInflater.from(context).inflate(R.layout.item_scantron_title, null);

                //获取答案是否正确


                String answer = practiceBeens.get(index).answer;

                // "1" means right, "2" wrong, anything else unanswered. A null answer counts as
                // unanswered.
                switch (answer == null ? "" : answer) {
                    case "1":
                        itemView.setTextColor(context.getResources().getColor(android.R.color.white));
                        itemView.setBackgroundResource(R.drawable.practice_analysis_right);//正确
                        break;
                    case "2":
                        itemView.setTextColor(context.getResources().getColor(android.R.color.white));
                        itemView.setBackgroundResource(R.drawable.practice_analysis_wrong); //错误
                        break;
                    default:
                        itemView.setTextColor(context.getResources().getColor(R.color.green));
                        itemView.setBackgroundResource(R.drawable.practice_analysis_undo);
                        break;

                }
                //前面各类型题目的总数
                int nums = 0;
                // Uses the field keys, not the local copy, to sum the sizes of the groups before
                // this row. With groups of 5 and 3, row 0 shows 1 to 5 and row 1 shows 6 to 8 (5 +
                // index + 1).
                for (int i = 0; i < position; i++) {
                    List<PracticeAnalysisBean> data = datas.get(PerformanceAnalysisAdapter.this.keys[i]);
                    nums += data.size();
                }

                int questionNumber = nums + index + 1;

                itemView.setText(String.valueOf(questionNumber));

                return itemView;
            }
        });


        return convertView;
    }

}
