/*
 * Shows a table of honor rules, one row per BreakThroughHonorTipBean, and treats the first row as
 * a header. The header row shows its three strings unchanged on an off-white background. Each
 * later row wraps its up and drop values in short Chinese phrases on a white background.
 */
package com.lorlaro.health.modules.breakThrough.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlaro.health.R;
import com.lorlaro.health.modules.breakThrough.bean.BreakThroughHonorTipBean;

import java.util.List;

public class BreakThroughHonorTipAdapter extends BaseAdapter{
    LayoutInflater inflater;
    List<BreakThroughHonorTipBean> honorTipBeans;
    Context context;
    public BreakThroughHonorTipAdapter(List<BreakThroughHonorTipBean> honorTipBeans, Context context) {
        this.honorTipBeans = honorTipBeans;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return honorTipBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return honorTipBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated for every position, so each row gets its own background and
        // text.
        convertView = inflater.inflate(R.layout.item_layout_chuangguan_honhr_tip,parent,false);
        BreakThroughHonorTipBean bean = honorTipBeans.get(position);
        LinearLayout ll_item = (LinearLayout) convertView.findViewById(R.id.ll_item);
        TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        TextView tv_up = (TextView) convertView.findViewById(R.id.tv_up);
        TextView tv_honor = (TextView) convertView.findViewById(R.id.tv_honor);
        // Position 0 is the header row, and its strings are shown verbatim. For example, a bean
        // with upHonor "3" and dropHonor "1" at position 2 shows "连胜3次" and "降1星", while at
        // position 0 it would show just "3" and "1".
        if(position == 0){
            tv_name.setText(bean.honhrName);
            tv_up.setText(bean.upHonor);
            // The drop value goes into tv_honor, not into a field with a matching name.
            tv_honor.setText(bean.dropHonor);
            ll_item.setBackgroundColor(Color.parseColor("#f9fcfc"));
        }else {
            tv_name.setText(bean.honhrName);
            tv_up.setText("连胜"+bean.upHonor+"次");
            tv_honor.setText("降"+bean.dropHonor+"星");
            ll_item.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        return convertView;
    }
}
