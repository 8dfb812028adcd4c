/*
 * Merges the incoming question groups into a TreeMap keyed by the type that
 * StringUtils.getPaintArrayType returns, and shows one RecyclerView row per merged type in
 * ascending key order. Each row has a title with the per-question score, plus a grid of cells. A
 * cell is either a right/wrong/none image with a number, or a donut showing an accuracy percentage
 * or a score. Numbers continue across rows and are offset by startIndex. A tap passes the bean and
 * its zero-based overall index to onGridItemClickListener, which must be set before any cell is
 * tapped.
 */
package com.lorlaro.health.modules.performance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.lorlaro.health.R;
import com.lorlaro.health.common.views.MyGridView;
import com.lorlaro.health.interfaces.OnGridItemClickListener;
import com.lorlaro.health.modules.performance.beans.PracticeAnalysisBean;
import com.lorlaro.health.utils.StringUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TreeMap;

public class PerformanceAnalysisPaintingRecycleAdapter extends RecyclerView.Adapter<PerformanceAnalysisPaintingRecycleAdapter.ViewHolder> {

    /**
     * Rows are ordered by ascending type. Each list here is the adapter's own: putArray creates a
     * new list the first time a type appears and appends later groups of the same type to it.
     */
    private TreeMap<Integer, ArrayList<PracticeAnalysisBean>> questionsIntegrate;
    /**
     * Added to each number shown. For example, 10 makes the first cell read 11. Set it before rows
     * are bound.
     */
    private int startIndex;
    private Context context;
    /**
     * The caller's map, read only while the merged map is being built.
     */
    private LinkedHashMap<Integer,ArrayList<PracticeAnalysisBean>> questions;


    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public PerformanceAnalysisPaintingRecycleAdapter(Context context, LinkedHashMap<Integer,ArrayList<PracticeAnalysisBean>> questions) {
        this.context = context;
        questionsIntegrate = new TreeMap<>();
        // A null map gives an adapter with no rows.
        if (questions == null) {
            this.questions = new LinkedHashMap<>();
        } else {
            this.questions = questions;
            generateQuestionsIntegrate();
        }
    }


    /***
     * 整合演奏谱题目
     */
    private void generateQuestionsIntegrate() {
        //遍历集合questions
        for (Integer key : questions.keySet()) {
            //取数组的键，根据键分类存储
            int typeTemp = StringUtils.getPaintArrayType(key);
            //类型无效则不存入questionsIntegrate
            if (typeTemp > 0) {
                // Keys whose mapped type is 0 or less are dropped. Keys that map to the same type
                // are merged in the source map's key order.
                putArray(typeTemp, questions.get(key));
            }
        }
    }

    /***
     * 存储数组，如果相同类型的数组则合并
     */
    private void putArray(Integer key, ArrayList<PracticeAnalysisBean> value) {
        // The first list for a type is copied, so merging never changes the caller's lists. If
        // keys A (2 items) and B (3 items) both map to type 1, the result is one row of 5.
        if (questionsIntegrate.get(key) == null) {
            ArrayList<PracticeAnalysisBean> arrayList = new ArrayList<PracticeAnalysisBean>();
            arrayList.addAll(value);
            questionsIntegrate.put(key, arrayList);
        } else {
            questionsIntegrate.get(key).addAll(value);
        }
    }

    /**
     * Raw type. Both setters write this field, and it is called without a null check when a cell
     * is clicked.
     */
    public OnGridItemClickListener onGridItemClickListener;

    public void setOnGridItemClickListener(OnGridItemClickListener<PracticeAnalysisBean> onGridItemClickListener) {
        this.onGridItemClickListener = onGridItemClickListener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scantron, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // The position is turned into a key by converting the key set to an array in ascending
        // order, and this is redone on each bind.
        final String practiceTitle = StringUtils.getPaintPracticeStr(questionsIntegrate.keySet().toArray(new Integer[0]
        )[position]);

        final List<PracticeAnalysisBean> practiceBeens = questionsIntegrate.get(questionsIntegrate.keySet().toArray(new Integer[0])
                [position]);

        String s = "";

        //显示每小题分数
        if (!practiceBeens.isEmpty() && !StringUtils.isEmpty(practiceBeens.get(0).set_score)) {
            s = practiceTitle + "(每小题" + practiceBeens.get(0).set_score + "分)";
        } else {
            s = practiceTitle;
        }

        holder.tv_scanstron_title.setText(s);

        // An empty group shows the tv_no_item label and removes the grid's adapter.
        if (practiceBeens.size() == 0){
            holder.tv_no_item.setVisibility(View.VISIBLE);
            holder.gv_scantron.setAdapter(null);
        }else {
            holder.tv_no_item.setVisibility(View.GONE);


            holder.gv_scantron.setAdapter(new BaseAdapter() {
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
                public View getView(final int index, View convertView, ViewGroup parent) {

                    //获取总序号
                    int nums = 0;
                    // The overall number is the sum of the earlier rows' sizes plus index plus 1.
                    // options is the same number counted from zero, and it is what the click
                    // listener receives.
                    for (int i = 0; i < position; i++) {
                        Integer[] keyArray = questionsIntegrate.keySet().toArray(new Integer[0]);
                        ArrayList<PracticeAnalysisBean> data = questionsIntegrate.get(keyArray[i]);
                        nums += data.size();
                    }
                    int index1 = nums + index + 1;

                    int options = index1 - 1;

                    // convertView is reused only when its tag holds the same overall number.
                    // Otherwise a new cell is inflated. The tag is written after the branch in
                    // both cases.
                    if (convertView == null || !Integer.valueOf(index1).equals(convertView.getTag())) {

                        Integer[] keyArray = questionsIntegrate.keySet().toArray(new Integer[0]);

                        ArrayList<PracticeAnalysisBean> data = questionsIntegrate.get(keyArray[position]);

                        int questionType = StringUtils.parseInt(data.get(index).question_type);

                        // The layout is chosen by question_type. A type that fails
                        // StringUtils.isPaintTest(questionType, 2) and is not 4 gets the image
                        // cell; every other type gets the donut cell.
                        if (!StringUtils.isPaintTest(questionType, 2) && questionType != 4) {
                            convertView = View.inflate(context, R.layout.item_new_scantron_title, null);
                            //显示图文的控件
                            ImageView iv_scantron = (ImageView) convertView.findViewById(R.id.iv_scanstron);
                            TextView tv_scantron = (TextView) convertView.findViewById(R.id.tv_scanstron);

                            String answer = practiceBeens.get(index).answer;
                            // An answer of "1" shows the right image, "2" shows the error image,
                            // and any other or empty answer shows the none image.
                            if (!StringUtils.isEmpty(answer)) {
                                //获取答案是否正确
                                switch (answer) {
                                    case "1":
                                        iv_scantron.setBackgroundResource(R.mipmap.image_analysis_right);
                                        break;
                                    case "2":
                                        iv_scantron.setBackgroundResource(R.mipmap.image_analysis_error);
                                        break;
                                    default:
                                        iv_scantron.setBackgroundResource(R.mipmap.image_analysis_none);
                                        break;
                                }
                            } else {
                                iv_scantron.setBackgroundResource(R.mipmap.image_analysis_none);
                            }
                            // For example, with index1 3 and startIndex 10 the cell shows "13".
                            tv_scantron.setText(String.valueOf(index1 + startIndex));

                            convertView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    onGridItemClickListener.onGridItemClick(practiceBeens.get(index), options);
                                }
                            });
                        } else {
                            convertView = View.inflate(context, R.layout.item_scantron_non_single, null);

                            TextView tv_accuracy = (TextView) convertView.findViewById(R.id.tv_accuracy);
                            DonutProgress dp_progress = (DonutProgress) convertView.findViewById(R.id.dp_progress);

                            // The same bean as practiceBeens.get(index), looked up again through
                            // the merged map.
                            PracticeAnalysisBean item = questionsIntegrate.get(questionsIntegrate.keySet().toArray(new Integer[0])[position]).get(index);
                            dp_progress.setMax(100);
                            // Without real_score the cell shows accuracy as a percentage. Here a
                            // null, empty or "0" answer marks the question as unanswered in grey.
                            if (item.real_score == null) {

                                if (StringUtils.isEmpty(item.answer) || item.answer.equals("0")) {
                                    tv_accuracy.setText("未答题");
                                    tv_accuracy.setTextColor(context.getResources().getColor(R.color.gray_shallow));
                                    dp_progress.setTextColor(context.getResources().getColor(R.color.gray_shallow));
                                    dp_progress.setUnfinishedStrokeColor(context.getResources().getColor(R.color.gray_shallow));
                                } else {
                                    tv_accuracy.setText(item.accuracy + "%");
                                }
                                // Accuracy is parsed as a float and truncated for the 0–100 donut,
                                // so "87.5" gives 87.
                                dp_progress.setProgress((int) StringUtils.parseFloat(item.accuracy));
                            } else {
                                //显示分数
                                float score = StringUtils.parseFloat(item.real_score);

                                // With real_score present, the donut shows score over set_score,
                                // and an answer that is null, empty or "0" still counts as
                                // unanswered.
                                if (StringUtils.isEmpty(item.answer) || item.answer.equals("0")) {
                                    tv_accuracy.setText("未答题");
                                    tv_accuracy.setTextColor(context.getResources().getColor(R.color.gray_shallow));
                                    dp_progress.setTextColor(context.getResources().getColor(R.color.gray_shallow));
                                    dp_progress.setUnfinishedStrokeColor(context.getResources().getColor(R.color.gray_shallow));

                                } else {
                                    tv_accuracy.setText(StringUtils.getIntFromFloat(score) + "分");
                                }
                                // The progress is real_score divided by set_score, times 100,
                                // truncated. For example, 3 out of 5 gives 60. If set_score parses
                                // to 0, the float quotient is infinite or NaN, which the int cast
                                // turns into Integer.MAX_VALUE or 0.
                                dp_progress.setProgress((int) (StringUtils.parseFloat(item.real_score) / StringUtils.parseFloat(item.set_score) * 100));
                            }

                            dp_progress.setText(String.valueOf(index1 + startIndex));

                            convertView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    onGridItemClickListener.onGridItemClick(practiceBeens.get(index), options);
                                }
                            });
                        }
                    }
                    convertView.setTag(index1);
                    return convertView;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return questionsIntegrate.size();
    }

    /**
     * Puts the given groups straight into the merged map without mapping them through
     * getPaintArrayType, replacing any group that has the same key. It then reports one insertion
     * at the position passed in as size.
     */
    public void addItem (LinkedHashMap<Integer,ArrayList<PracticeAnalysisBean>> data,int size){

        questionsIntegrate.putAll(data);

        notifyItemInserted(size);
    }

    /**
     * Writes the same field as setOnGridItemClickListener, with a raw listener type.
     */
    public void setOnGridViewItemClickListener(OnGridItemClickListener onGridItemClickListener) {
        this.onGridItemClickListener = onGridItemClickListener;
    }

    /**
     * Holds the title, the grid and the empty-group label from the item_scantron layout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_scanstron_title;
        public MyGridView gv_scantron;
        public TextView tv_no_item;

        public ViewHolder(View view) {
            super(view);
            tv_no_item = (TextView) view.findViewById(R.id.tv_no_item);
            tv_scanstron_title = (TextView) view.findViewById(R.id.tv_scanstron_title);

            gv_scantron = (MyGridView) view.findViewById(R.id.gv_scantron);
        }
    }
}
