/*
 * Shows LabelBeanNew entries as chips using the same item_grow_up_label layout as the child-label
 * list, choosing text size from name length and colours from isSelected. It attaches no click
 * listener of its own. Selection changes reach the screen only through setList or
 * notifyDataSetChanged.
 */
package com.lorlaro.health.modules.archive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorlaro.health.R;
import com.lorlaro.health.modules.archive.beans.LabelBeanNew;
import com.lorlaro.health.utils.ViewHodler;

import java.util.List;

public class GrowUpLabelAdapter extends BaseAdapter {

    public Context mContext;
    public List<LabelBeanNew> list;
    private LayoutInflater layoutInflater;
    public int type;

    public GrowUpLabelAdapter(Context mContext, List<LabelBeanNew> list) {
        this.mContext = mContext;
        this.list = list;
        layoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * Replaces the backing list by reference and redraws all rows.
     */
    public void setList(List<LabelBeanNew> list){
        this.list = list;
        notifyDataSetChanged();
    }

    public List<LabelBeanNew> getList(){
        return list;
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Only a null convertView inflates a new row; recycled rows are rebound in place.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_grow_up_label, null);
        }
        LinearLayout bg = ViewHodler.get(convertView, R.id.item_ll_grow_up_bg);
        TextView name = ViewHodler.get(convertView, R.id.item_tv_label);

        LabelBeanNew bean = list.get(position);
        // long labels get a smaller font
        if(bean.name.length() >= 6){
            name.setTextSize(8);
        }else{
            name.setTextSize(12);
        }
        name.setText(bean.name);
        // Background and colour are set in both branches, so a recycled chip loses the previous
        // entry's state.
        if (bean.isSelected) {
            bg.setBackground(ContextCompat.getDrawable(mContext, R.drawable.border_item_checked));
            name.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        } else {
            bg.setBackground(ContextCompat.getDrawable(mContext, R.drawable.border_item_no_checked));
            name.setTextColor(ContextCompat.getColor(mContext, R.color.cyan));
        }
        return convertView;
    }
}
