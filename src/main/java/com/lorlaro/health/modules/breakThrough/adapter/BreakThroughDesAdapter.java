/*
 * Backs a list of break-through description rows from AwardBean entries, putting each bean's type
 * and content into two text views of the description item layout. It matches AwardAdapter except
 * for the layout it inflates, and it also reads the caller's list directly.
 */
package com.lorlaro.health.modules.breakThrough.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorlaro.health.R;
import com.lorlaro.health.modules.breakThrough.bean.AwardBean;

import java.util.List;

public class BreakThroughDesAdapter extends BaseAdapter{
    LayoutInflater inflater;
    List<AwardBean> awardBeanList;
    Context context;
    public BreakThroughDesAdapter(List<AwardBean> awardBeanList, Context context) {
        this.awardBeanList = awardBeanList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list fails here, so callers must pass an empty list rather than null when there
        // is nothing to show.
        return awardBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return awardBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every call builds a fresh row from the description layout, so nothing from a previous
        // row carries over.
        convertView = inflater.inflate(R.layout.layout_item_chuangguan_des, parent,false);
        AwardBean bean = awardBeanList.get(position);
        TextView text_fuxi = (TextView) convertView.findViewById(R.id.text_fuxi);
        TextView text_jiangli = (TextView)convertView.findViewById(R.id.text_jiangli);
        // The type goes in the first text view and the content in the second, the same pairing
        // AwardAdapter uses.
        text_fuxi.setText(bean.awardType);
        text_jiangli.setText(bean.awardContent);
        return convertView;
    }
}
