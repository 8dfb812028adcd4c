/*
 * Backs a list or grid of selectable labels built from LabelBean items. updataLabel swaps in a new
 * list and asks the widget to redraw. getView styles each row from its bean: a smaller text size
 * for long names, and a checked or unchecked border and text colour from isSelected. Selection
 * state lives in the beans themselves, so changing isSelected and then notifying the adapter is
 * what changes the look.
 */
package com.lorlaro.health.modules.eBook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorlaro.health.R;
import com.lorlaro.health.modules.archive.beans.LabelBean;
import com.lorlaro.health.utils.ViewHodler;

import java.util.List;

public class FilterLocaAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    public Context mContext;
    public List<LabelBean> list;

    public FilterLocaAdapter(Context context, List<LabelBean> list) {
        mContext = context;
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
    }

    public List<LabelBean> getList() {
        return list;
    }

    /**
     * Replaces the list reference rather than copying items; notifyDataSetChanged makes the bound
     * view call getCount and getView again against the new list.
     */
    public void updataLabel(List<LabelBean> tagList){
        list = tagList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not tied to a particular label.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_grow_up_label, null);
        }
        LinearLayout item_ll_grow_up_bg = ViewHodler.get(convertView, R.id.item_ll_grow_up_bg);
        TextView item_tv_label = ViewHodler.get(convertView, R.id.item_tv_label);

        LabelBean labelBean = list.get(position);

        // 字数6 就缩为8 否则12
        if(labelBean.name.length() >= 6){
            // The test counts characters, so a 6-character name gets 8 and a 5-character one gets
            // 12; the size unit is scaled pixels, and a null name would throw here.
            item_tv_label.setTextSize(8);
        } else {
            item_tv_label.setTextSize(12);
        }
        // Each branch sets both the background and the text colour, so a recycled view never keeps
        // the other state's styling.
        if(labelBean.isSelected){
            item_ll_grow_up_bg.setBackground(ContextCompat.getDrawable(mContext,R.drawable.border_item_checked));
            item_tv_label.setTextColor(ContextCompat.getColor(mContext,R.color.white));
        }else {

            item_ll_grow_up_bg.setBackground(ContextCompat.getDrawable(mContext,R.drawable.border_item_no_checked));
            item_tv_label.setTextColor(ContextCompat.getColor(mContext,R.color.cyan));
        }

        item_tv_label.setText(labelBean.name);

        return convertView;
    }
}
