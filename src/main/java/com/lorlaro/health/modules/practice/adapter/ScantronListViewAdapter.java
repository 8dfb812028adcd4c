/*
 * Builds an answer-sheet list in which each row is a question group and holds a nested grid of
 * numbered question buttons. At construction, the questions in datas are merged by the level that
 * StringUtils.getMusicArrayType assigns to each key, and the levels are sorted in ascending order
 * in a TreeMap. Row positions index into that sorted map. Each row gets a fresh inner adapter over
 * its questions, and tapping a number sends a ScantronClickEvent with the question's index and
 * closes the activity. The merged map is built only once, so later changes to datas do not appear
 * in it.
 */
package com.lorlaro.health.modules.practice.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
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
import java.util.TreeMap;

public class ScantronListViewAdapter extends BaseAdapter {
    private final String TAG = getClass().getSimpleName();
    private BaseActivity context;
    private Map<Integer, ArrayList<ArtPracticeBean>> datas;
    /**
     * Maps each level to the combined questions of every datas key that shares that level; it is
     * filled only in the constructor.
     */
    private Map<Integer, ArrayList<ArtPracticeBean>> datasIntegrate;//将听唱按照层次汇总

    public ScantronListViewAdapter(BaseActivity context, Map<Integer, ArrayList<ArtPracticeBean>> datas) {
        this.context = context;
        this.datas = datas;
        this.datasIntegrate = generatedatasIntegrate();
    }

    //将听唱按照层次汇总
    private Map<Integer, ArrayList<ArtPracticeBean>> generatedatasIntegrate() {

        // The TreeMap keeps levels in ascending order, so row 0 is always the lowest level.
        datasIntegrate = new TreeMap<>();//升序排序
        for (Integer key : datas.keySet()) {

            int musicArrayType = StringUtils.getMusicArrayType(key);
            // Keys whose level is zero or negative are dropped, so those questions appear in no
            // row.
            if (musicArrayType > 0) {
                putArray(musicArrayType, datas.get(key));
            }
        }
        return datasIntegrate;
    }

    //同一层次的累加
    private void putArray(Integer index, ArrayList<ArtPracticeBean> addBeans) {

        // The first list for a level is copied into a new ArrayList, so the addAll calls that
        // follow never change the lists held in datas. For example, if keys 3 and 5 both map to
        // level 2, level 2 holds a new list with key 3's beans followed by key 5's beans.
        if (datasIntegrate.get(index) == null) {
            ArrayList<ArtPracticeBean> beans = new ArrayList<ArtPracticeBean>();
            beans.addAll(addBeans);
            datasIntegrate.put(index, beans);
        } else {
            datasIntegrate.get(index).addAll(addBeans);
        }
    }

    @Override
    public int getCount() {
        return datasIntegrate.size();
    }

    @Override
    public Object getItem(int position) {
        // The values array follows the TreeMap's key order, so this matches the key lookup used in
        // getView for the same position.
        return datasIntegrate.values().toArray()[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ScantronListViewHolder holder = null;
        // Recycled rows reuse the holder stored in their tag, and new rows create and tag a holder
        // so that later binds skip findViewById.
        if (convertView != null) {
            holder = (ScantronListViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(context, R.layout.item_scantron, null);
            holder = new ScantronListViewHolder();
            holder.tv_scanstron_title = (TextView) convertView.findViewById(R.id.tv_scanstron_title);
            holder.gv_scantron = (MyGridView) convertView.findViewById(R.id.gv_scantron);
            holder.tv_no_item = (TextView) convertView.findViewById(R.id.tv_no_item);

            //演唱题显示的提示
            holder.tv_music_tip = (TextView) convertView.findViewById(R.id.tv_music_tip);
            convertView.setTag(holder);
        }

        // The position is turned into its level by taking the sorted keys as an array and indexing
        // into it.
        String musicPracticeStr = StringUtils.getMusicPracticeStr(datasIntegrate.keySet().toArray(new Integer[0])[position]);
        holder.tv_scanstron_title.setText(musicPracticeStr);
        // Only the title text "演唱题" turns on the extra tip; every other title hides it, which
        // matters for recycled rows.
        if (musicPracticeStr.equals("演唱题")) {
            holder.tv_music_tip.setVisibility(View.VISIBLE);
        } else {
            holder.tv_music_tip.setVisibility(View.GONE);
        }
        final List<ArtPracticeBean> practiceBeens = datasIntegrate.get(datasIntegrate.keySet().toArray(new Integer[0])[position]);
        // An empty group shows the no-item text and detaches the grid's adapter, so a recycled row
        // does not keep the previous group's buttons.
        if (practiceBeens.size() == 0) {
            holder.tv_no_item.setVisibility(View.VISIBLE);
            holder.gv_scantron.setAdapter(null);
        } else {
            holder.tv_no_item.setVisibility(View.GONE);
            // A new anonymous adapter is created on every bind and captures practiceBeens, so each
            // grid only reads its own group.
            holder.gv_scantron.setAdapter((new BaseAdapter() {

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
                    CircleTextView tv;
                    ImageView iv_voice;
                    if (convertView == null) {
                        convertView = LayoutInflater.from(context).inflate(R.layout.item_scantron_title_voice_low, null);

                        tv = (CircleTextView) convertView.findViewById(R.id.tv_scanstron);
                        iv_voice = (ImageView) convertView.findViewById(R.id.image_voice_low);

                        SubViewHolder holder = new SubViewHolder();
                        holder.textView = tv;
                        holder.imageView_voice_low = iv_voice;

                        convertView.setTag(holder);

                    } else {
                        SubViewHolder subViewHolder = (SubViewHolder) convertView.getTag();
                        tv = subViewHolder.textView;
                        iv_voice = subViewHolder.imageView_voice_low;
                    }

                    ArtPracticeBean artPracticeBean = practiceBeens.get(position);
                    // A select value equal to the string "-1" gets the grey text and the
                    // unselected background; any other value, including null, gets the selected
                    // style.
                    if ("-1".equals(artPracticeBean.select)) {
                        tv.setTextColor(Color.parseColor("#D7D7D7"));
                        tv.setBackgroundResource(R.drawable.scantron_item_select);
                    } else {
                        tv.setTextColor(context.getResources().getColor(R.color.white));
                        tv.setBackgroundResource(R.drawable.scantron_item_selected);
                    }

                    // Only the values 0 and 1 change the voice icon; any other value leaves
                    // whatever visibility the recycled cell had.
                    if (artPracticeBean.voice_low == 0) {
                        iv_voice.setVisibility(View.GONE);
                    } else if (artPracticeBean.voice_low == 1) {
                        iv_voice.setVisibility(View.VISIBLE);
                    }
                    // Numbers are shown counting from one, for example index 0 is shown as 1,
                    // while the event below sends the raw index.
                    tv.setText(String.valueOf(practiceBeens.get(position).index + 1));
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            context.sendEvent(new ScantronClickEvent(practiceBeens.get(position).index));
                            // The event is sent before the activity finishes, so the screen that
                            // receives it learns which question to jump to.
                            context.finish();
                        }
                    });
                    return convertView;
                }
            }));
        }
        return convertView;
    }

    /**
     * Caches a cell's number view and voice icon in its tag so that recycled grid cells skip
     * findViewById.
     */
    public static class SubViewHolder {
        public CircleTextView textView;
        public ImageView imageView_voice_low;
    }
}
