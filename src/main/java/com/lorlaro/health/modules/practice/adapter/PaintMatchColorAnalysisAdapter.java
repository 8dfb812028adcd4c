/*
 * Shows a match-color analysis list in which each MatchColorAnalysisBean is either a section title
 * or a color option row. The isTitle flag picks which of two containers in the same layout is
 * visible. Title rows show a text and a color strip, and option rows show a color name and a
 * MatchColorAnswerView filled with the option's colors.
 */
package com.lorlaro.health.modules.practice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlaro.health.R;
import com.lorlaro.health.common.views.MatchColorAnswerView;
import com.lorlaro.health.modules.practice.beans.MatchColorAnalysisBean;
import com.lorlaro.health.utils.ViewHodler;

import java.util.List;

public class PaintMatchColorAnalysisAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    private List<MatchColorAnalysisBean> optionsBeanList;

    public PaintMatchColorAnalysisAdapter(List<MatchColorAnalysisBean> optionsBeanList, Context context) {
        this.optionsBeanList = optionsBeanList;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return optionsBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return optionsBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Replaces the list and notifies the widget; the title and option rows are drawn in the order
     * the list holds them.
     */
    public void updateList(List<MatchColorAnalysisBean> optionsBeanList) {
        this.optionsBeanList = optionsBeanList;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = layoutInflater.inflate(R.layout.item_paint_match_color_analysis_list, null);
        LinearLayout match_color_title=ViewHodler.get(convertView,R.id.match_color_title);
        LinearLayout match_color_list=ViewHodler.get(convertView,R.id.match_color_list);
        TextView tv_title= ViewHodler.get(convertView,R.id.tv_title);
        TextView tv_color= ViewHodler.get(convertView,R.id.tv_color);
        View view_title=ViewHodler.get(convertView,R.id.view_title);
        MatchColorAnswerView match_color_view=ViewHodler.get(convertView,R.id.match_color_view);
        MatchColorAnalysisBean bean=optionsBeanList.get(position);
        // Only one container is shown at a time; the other is set to GONE, so a row never shows
        // title and option content together.
        if (bean.isTitle){
            match_color_list.setVisibility(View.GONE);
            match_color_title.setVisibility(View.VISIBLE);
            tv_title.setText(bean.title);
            // title_color is passed directly as a color int, so the bean must hold a resolved
            // color value, not a resource id.
            view_title.setBackgroundColor(bean.title_color);
        }else {
            match_color_title.setVisibility(View.GONE);
            match_color_list.setVisibility(View.VISIBLE);
            tv_color.setText(bean.option_color_name);
            // Hands the option's color data to MatchColorAnswerView, which draws the sample for
            // this row.
            match_color_view.setMatchColor(bean.option_colors);
        }
        return convertView;
    }
}
