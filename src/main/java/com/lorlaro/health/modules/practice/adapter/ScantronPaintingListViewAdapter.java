/*
 * Shows an answer sheet as a list of sections, each a grid of numbered question cells; tapping a
 * cell posts a ScantronClickEvent with that question's index and then finishes the hosting
 * activity. The constructor merges the incoming map into datasIntegrate. Each original key is
 * re-keyed by StringUtils.getPaintArrayType, so several keys can share one section, and keys that
 * map to 0 or below are dropped. Because datasIntegrate is a TreeMap, sections appear in ascending
 * order of the merged key, and getCount, getItem and getView all turn a list position into that
 * sorted key order.
 */
package com.lorlaro.health.modules.practice.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseActivity;
import com.lorlaro.health.common.views.CircleTextView;
import com.lorlaro.health.common.views.MyGridView;
import com.lorlaro.health.event.ScantronClickEvent;
import com.lorlaro.health.modules.practice.beans.ArtPracticeBean;
import com.lorlaro.health.modules.practice.holder.ScantronListViewHolder;
import com.lorlaro.health.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class ScantronPaintingListViewAdapter extends BaseAdapter {

    private final String TAG = getClass().getSimpleName();
    private Map<Integer, ArrayList<ArtPracticeBean>> datas;
    /**
     * Merged view of datas; it must be built before the list asks for getCount, which is why the
     * constructor builds it at once.
     */
    private Map<Integer, ArrayList<ArtPracticeBean>> datasIntegrate;
    private BaseActivity context;

    public ScantronPaintingListViewAdapter(BaseActivity context, Map<Integer, ArrayList<ArtPracticeBean>> data) {
        this.context = context;
        this.datas = data;
        // generatedatasIntegrate assigns the field itself and returns it, so this assignment
        // stores the same map again.
        datasIntegrate = generatedatasIntegrate();
    }


    /**
     * 按照 StringUtils.getPaintArrayType 把题型归并，类型不大于0的题目不显示
     * @return
     */
    private Map<Integer, ArrayList<ArtPracticeBean>> generatedatasIntegrate() {
        // A TreeMap keeps merged keys ascending, so position i in getView and getItem always
        // refers to the i-th smallest merged type.
        datasIntegrate = new TreeMap<>();
        Set<Integer> sets = datas.keySet();
        for (Integer key : sets) {
            // Example: if original keys 3 and 4 both map to 2, their lists are concatenated under
            // key 2, in the iteration order of datas' keys.
            int value = StringUtils.getPaintArrayType(key);
            if (value > 0) {
                putArray(value, datas.get(key));
            }
        }
        return datasIntegrate;
    }

    /**
     * The first list for a merged key is copied into a new ArrayList, so later addAll calls for
     * the same key append to that copy and leave the caller's lists in datas unchanged.
     */
    private void putArray(Integer key, ArrayList<ArtPracticeBean> value) {
        if (datasIntegrate.get(key) == null) {
            ArrayList<ArtPracticeBean> realArray = new ArrayList<>();
            realArray.addAll(value);
            datasIntegrate.put(key, realArray);
        } else {
            datasIntegrate.get(key).addAll(value);
        }
    }

    @Override
    public int getCount() {
        return datasIntegrate.size();
    }

    @Override
    public Object getItem(int i) {
        // Builds a fresh array of the values on each call; TreeMap values come in key order, so
        // position i matches the key used in getView.
        return datasIntegrate.values().toArray()[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ScantronListViewHolder holder = null;
        if (view != null) {
            holder = (ScantronListViewHolder) view.getTag();
        } else {
            view = View.inflate(context, R.layout.item_scantron, null);
            holder = new ScantronListViewHolder();
            holder.tv_scanstron_title = (TextView) view.findViewById(R.id.tv_scanstron_title);
            holder.gv_scantron = (MyGridView) view.findViewById(R.id.gv_scantron);
            holder.tv_no_item = (TextView) view.findViewById(R.id.tv_no_item);
            view.setTag(holder);
        }
        // Turns position i into the i-th merged key; the same conversion is repeated below to
        // fetch that section's questions.
        String name = StringUtils.getPaintPracticeStr(datasIntegrate.keySet().toArray(new Integer[0])[i]);
        holder.tv_scanstron_title.setText(name);
        final List<ArtPracticeBean> practiceBeens = datasIntegrate.get(datasIntegrate.keySet().toArray(new Integer[0])[i]);
        // An empty section shows tv_no_item and clears the grid's adapter, so a recycled row does
        // not keep the previous section's cells.
        if (practiceBeens.size() == 0) {
            holder.tv_no_item.setVisibility(View.VISIBLE);
            holder.gv_scantron.setAdapter(null);
        } else {
            holder.tv_no_item.setVisibility(View.GONE);
            // A new inner adapter is created on each bind. Its getView inflates a fresh cell on
            // every call and does not reuse the passed-in view.
            holder.gv_scantron.setAdapter(new BaseAdapter() {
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
                public View getView(final int i, View view, ViewGroup viewGroup) {
                    View gridView = LayoutInflater.from(context).inflate(R.layout.item_scantron_title, null);
                    CircleTextView tv_scanstron = (CircleTextView) gridView.findViewById(R.id.tv_scanstron);
                    // "-1" is ArtPracticeBean's default for select; those cells get grey text and
                    // the scantron_item_select background. Any other value, null included, gets
                    // white text and scantron_item_selected.
                    if("-1".equals(practiceBeens.get(i).select)){
                        tv_scanstron.setTextColor(Color.parseColor("#D7D7D7"));
                        tv_scanstron.setBackgroundResource(R.drawable.scantron_item_select);
                    }else{
                        tv_scanstron.setTextColor(context.getResources().getColor(R.color.white));
                        tv_scanstron.setBackgroundResource(R.drawable.scantron_item_selected);
                    }
                    // The label is 1-based: a question with index 0 shows "1".
                    tv_scanstron.setText(String.valueOf(practiceBeens.get(i).index + 1));
                    tv_scanstron.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The event carries the 0-based index rather than the displayed
                            // number; the activity is finished only after the event is sent.
                            context.sendEvent(new ScantronClickEvent(practiceBeens.get(i).index));
                            context.finish();
                        }
                    });
                    return gridView;
                }
            });

        }
        return view;
    }
}
