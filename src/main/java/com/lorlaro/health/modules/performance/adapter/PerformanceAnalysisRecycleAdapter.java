/*
 * Shows practice analysis results as a list of sections, one per question type, each holding a
 * grid of numbered answer cells. The caller's map from raw keys to bean lists is folded by
 * StringUtils.getMusicArrayType into a TreeMap, so sections are ordered by ascending type and
 * several raw keys of one type share a section; keys whose type is not positive are dropped.
 * onBindViewHolder turns a section into a title and a grid adapter, and grid cells are numbered
 * continuously across sections. addItem merges new data, rebuilds the sections and refreshes the
 * list, and cell clicks go to the registered OnGridItemClickListener.
 */
package com.lorlaro.health.modules.performance.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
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
import java.util.Map;
import java.util.TreeMap;

/**
 * 成绩
 */
public class PerformanceAnalysisRecycleAdapter extends RecyclerView.Adapter<PerformanceAnalysisRecycleAdapter.ViewHolder> {

    /**
     * Receives cell clicks with the bean and its zero-based index across all sections; either
     * setter below fills it.
     */
    public OnGridItemClickListener onGridItemClickListener;
    /**
     * Cached bean total for getInnerItemCount; zero means not yet counted, and addItem resets it.
     */
    private int itemCount = 0;
    /**
     * Name put into singing section titles and colored there; stays empty until setInstrument gets
     * a non-empty value.
     */
    String instrument = "";
    private Context context;
    /**
     * Raw data keyed by the caller's own keys in insertion order; this is the caller's map object
     * itself, so addItem writes into it.
     */
    private LinkedHashMap<Integer, ArrayList<PracticeAnalysisBean>> questions;
    /**
     * Sections built from questions, keyed by type; the sorted key order is what maps a
     * RecyclerView position to a section.
     */
    private TreeMap<Integer, ArrayList<PracticeAnalysisBean>> questionsIntegrate;

    public PerformanceAnalysisRecycleAdapter(Context context, LinkedHashMap<Integer, ArrayList<PracticeAnalysisBean>> questions) {
        this.context = context;
        questionsIntegrate = new TreeMap<>();
        // A null map gives an empty list with no sections; otherwise the sections are built at
        // once.
        if (questions == null) {
            this.questions = new LinkedHashMap<>();
        } else {
            this.questions = questions;
            generateQuestionsIntegrate();
        }
    }

    /**
     * Counts beans across the raw question map, including keys that produce no group. The sum is
     * computed on the first call and kept while it is nonzero, until addItem changes the data.
     */
    public int getInnerItemCount() {
        if (itemCount == 0) {
            for (Map.Entry<Integer, ArrayList<PracticeAnalysisBean>> entry : questions.entrySet()) {
                itemCount += entry.getValue().size();
            }
        }
        return itemCount;
    }

    public void setInstrument(String instrument) {
        // Empty input is ignored, so an earlier instrument name is kept.
        if (!StringUtils.isEmpty(instrument)) {
            this.instrument = instrument;
        }
    }

    private void generateQuestionsIntegrate() {
        // Keys are visited in the map's insertion order, so beans from several keys of one type
        // are appended in that order. Example: keys whose types come out as 3, 0 and 3 give one
        // section 3 holding the first list and then the third; the key of type 0 adds nothing.
        for (Integer key : questions.keySet()) {
            int type = StringUtils.getMusicArrayType(key);
            if (type > 0) {
                putArray(type, questions.get(key));
            }
        }
    }

    private void putArray(Integer type, ArrayList<PracticeAnalysisBean> newQuestions) {
        // The first list for a type is copied into a new list, so later addAll calls for that type
        // extend the copy and not the caller's list.
        if (questionsIntegrate.get(type) == null) {
            ArrayList<PracticeAnalysisBean> newArr = new ArrayList<>();
            newArr.addAll(newQuestions);
            questionsIntegrate.put(type, newArr);
        } else {
            questionsIntegrate.get(type).addAll(newQuestions);
        }
    }

    public void setOnGridItemClickListener(final OnGridItemClickListener<PracticeAnalysisBean> onGridItemClickListener) {
        this.onGridItemClickListener = onGridItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated against the parent without attaching, since the RecyclerView attaches the row
        // itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_scantron, viewGroup, false);
        //生成ViewHolder，绑定项布局
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        String strSubTitle = "";
        // Position indexes the TreeMap's ascending keys; the key array is rebuilt here and at each
        // later lookup.
        String questionTypeStr = StringUtils.getMusicPracticeStr(questionsIntegrate.keySet().toArray(new Integer[0])[position]);
        // The music tip appears only for sections whose type text is exactly the singing label.
        if (questionTypeStr.equals("演唱题")) {
            viewHolder.tv_music_tip.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_music_tip.setVisibility(View.GONE);
        }

        boolean hasInstrument = false;
        // Types 3 to 7 get the singing label plus the instrument name and are marked for coloring;
        // every other type uses its type text as the title.
        switch (questionsIntegrate.keySet().toArray(new Integer[0])[position]) {
            case 3:
                strSubTitle = "演唱题" + instrument;
                hasInstrument = true;
                break;
            case 4:
                strSubTitle = "演唱题" + instrument;
                hasInstrument = true;
                break;
            case 5:
                strSubTitle = "演唱题" + instrument;
                hasInstrument = true;
                break;
            case 6:
                strSubTitle = "演唱题" + instrument;
                hasInstrument = true;
                break;
            case 7:
                strSubTitle = "演唱题" + instrument;
                hasInstrument = true;
                break;
            default:
                strSubTitle = questionTypeStr;
                break;
        }
        final List<PracticeAnalysisBean> practiceBeens = questionsIntegrate.get(questionsIntegrate.keySet().toArray(new Integer[0])[position]);
        // The per-question score comes from the first bean only; an empty section or an empty
        // score adds no suffix.
        if (!practiceBeens.isEmpty() && !StringUtils.isEmpty(practiceBeens.get(0).set_score)) {
            strSubTitle += "(每小题" + practiceBeens.get(0).set_score + "分)";
        }
        // The color span starts at offset 3, the length of the three-character label, and covers
        // the instrument name. Example: instrument "钢琴" and score 5 give "演唱题钢琴(每小题5分)" with
        // characters 3 to 5 colored. With no instrument the plain text is set.
        if (hasInstrument && !StringUtils.isEmpty(instrument)) {
            SpannableString styledText = new SpannableString(strSubTitle);
            styledText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.cyan)), 3, 3 + instrument.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.tv_scanstron_title.setText(styledText);
        } else {
            viewHolder.tv_scanstron_title.setText(strSubTitle);
        }
        // A section built from an empty list shows the no-item text and clears any grid adapter
        // left on a recycled holder.
        if (practiceBeens.size() == 0) {
            viewHolder.tv_no_item.setVisibility(View.VISIBLE);
            viewHolder.gv_scantron.setAdapter(null);
        } else {
            viewHolder.tv_no_item.setVisibility(View.GONE);
            // A new grid adapter per bind captures this section's list and position.
            viewHolder.gv_scantron.setAdapter(new BaseAdapter() {
                @Override
                public int getCount() {
                    return practiceBeens.size();
                }

                @Override
                public Object getItem(int i) {
                    return practiceBeens.get(i);
                }

                @Override
                public long getItemId(int i) {
                    return i;
                }

                @Override
                public View getView(int i, View convertView, ViewGroup viewGroup) {
                    View view = convertView;
                    int currentNum = 0;
                    // The cell number counts every bean in earlier sections first. Example:
                    // sections of sizes 5 and 3, position 1, cell 0 give currentNum 5, number 6
                    // and index 5.
                    for (int x = 0; x < position; x++) {
                        currentNum += questionsIntegrate.get(questionsIntegrate.keySet().toArray(new Integer[0])[x]).size();
                    }
                    final int number = currentNum + (i + 1);
                    final int index = number - 1;
                    // A recycled cell view is kept only when its tag holds the same number;
                    // otherwise a new view is inflated, and the tag set below lets the next call
                    // match.
                    if (view == null || !Integer.valueOf(number).equals(view.getTag())) {
                        int question_type = StringUtils.parseInt(questionsIntegrate.get(questionsIntegrate.keySet().toArray(new Integer[0])[position]).get(i).question_type);
                        // Question types 1, 2 and 10 get an icon cell; any other type gets a
                        // progress ring.
                        if (question_type == 1 || question_type == 2 || question_type == 10) {
                            view = View.inflate(context, R.layout.item_new_scantron_title, null);
                            final ImageView iv_scanstron = (ImageView) view.findViewById(R.id.iv_scanstron);
                            final TextView tv_scanstron = (TextView) view.findViewById(R.id.tv_scanstron);
                            // Answer "1" shows the right icon, "2" the wrong icon, and empty or
                            // any other value the none icon.
                            if (StringUtils.isEmpty(practiceBeens.get(i).answer)) {
                                iv_scanstron.setBackgroundResource(R.mipmap.image_analysis_none);
                            } else {
                                switch (practiceBeens.get(i).answer) {
                                    case "1":
                                        iv_scanstron.setBackgroundResource(R.mipmap.image_analysis_right);
                                        break;
                                    case "2":
                                        iv_scanstron.setBackgroundResource(R.mipmap.image_analysis_error);
                                        break;
                                    default:
                                        iv_scanstron.setBackgroundResource(R.mipmap.image_analysis_none);
                                        break;
                                }
                            }
                            tv_scanstron.setText(String.valueOf(number));
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The click reports the bean and its zero-based index across
                                    // all sections, one less than the shown number.
                                    onGridItemClickListener.onGridItemClick(practiceBeens.get(i), index);
                                }
                            });
                        } else {
                            view = View.inflate(context, R.layout.item_scantron_non_single, null);
                            final TextView ti_accuracy = (TextView) view.findViewById(R.id.tv_accuracy);
                            final DonutProgress dp_progress = (DonutProgress) view.findViewById(R.id.dp_progress);
                            final PracticeAnalysisBean analysisBean = questionsIntegrate.get(questionsIntegrate.keySet().toArray(new Integer[0])[position]).get(i);
                            dp_progress.setMax(100);
                            // Without a real score the ring shows accuracy as a percentage read
                            // from the accuracy string; answer "0" labels the cell as not answered
                            // in gray, but the ring still takes the accuracy value.
                            if (analysisBean.real_score == null) {
                                if ("0".equals(analysisBean.answer)) {
                                    ti_accuracy.setText("未答题");
                                    ti_accuracy.setTextColor(context.getResources().getColor(R.color.gray_shallow));
                                    dp_progress.setTextColor(context.getResources().getColor(R.color.gray_shallow));
                                    dp_progress.setUnfinishedStrokeColor(context.getResources().getColor(R.color.gray_shallow));
                                } else {
                                    ti_accuracy.setText(analysisBean.accuracy + "%");
                                }
                                dp_progress.setProgress((int) StringUtils.parseFloat(analysisBean.accuracy));
                            } else {
                                // With a real score, an empty or "0" answer is shown as not
                                // answered; otherwise the score is shown in points.
                                float result = StringUtils.parseFloat(analysisBean.real_score);
                                if (StringUtils.isEmpty(analysisBean.answer) || analysisBean.answer.equals("0")) {
                                    ti_accuracy.setText("未答题");
                                    ti_accuracy.setTextColor(context.getResources().getColor(R.color.gray_shallow));
                                    dp_progress.setTextColor(context.getResources().getColor(R.color.gray_shallow));
                                    dp_progress.setUnfinishedStrokeColor(context.getResources().getColor(R.color.gray_shallow));
                                } else {
                                    ti_accuracy.setText(StringUtils.getIntFromFloat(result) + "分");
                                }
                                // The ring fills to real score over set score as a percentage, cut
                                // to an int. Example: real 3 and set 5 give 60.
                                dp_progress.setProgress((int) (StringUtils.parseFloat(analysisBean.real_score) / StringUtils.parseFloat(analysisBean.set_score) * 100));
                            }
                            dp_progress.setText(String.valueOf(number));
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    onGridItemClickListener.onGridItemClick(practiceBeens.get(i), index);
                                }
                            });
                        }
                    }
                    view.setTag(number);
                    return view;
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        // One row per section, not per bean; getInnerItemCount gives the bean total.
        return questionsIntegrate.size();
    }

    public void addItem(LinkedHashMap<Integer, ArrayList<PracticeAnalysisBean>> newData, int position) {
        // New keys are added and keys already present have their lists replaced; the sections are
        // then rebuilt from the whole map, and the cached bean total is cleared so it is counted
        // again.
        questions.putAll(newData);
        itemCount = 0;
        questionsIntegrate.clear();
        generateQuestionsIntegrate();
        notifyDataSetChanged();
    }

    /**
     * Same effect as setOnGridItemClickListener, taking the listener type without a type argument.
     */
    public void setOnGridViewItemClickListener(OnGridItemClickListener onGridItemClickListener) {
        this.onGridItemClickListener = onGridItemClickListener;
    }


    /**
     * Holds the views of one section row from item_scantron: title, music tip, empty text and the
     * grid.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_scanstron_title;
        public MyGridView gv_scantron;
        public TextView tv_music_tip;
        public TextView tv_no_item;

        public ViewHolder(View view) {
            super(view);
            tv_no_item = (TextView) view.findViewById(R.id.tv_no_item);
            tv_music_tip = (TextView) view.findViewById(R.id.tv_music_tip);
            tv_scanstron_title = (TextView) view.findViewById(R.id.tv_scanstron_title);
            gv_scantron = (MyGridView) view.findViewById(R.id.gv_scantron);
        }
    }
}
