/*
 * Supplies rows for an Android list widget from a list of AwardBean, one row per bean, showing its
 * award type and content in two text views of the award item layout. The constructor keeps the
 * caller's list reference, so later changes to that list appear once the widget redraws.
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

public class AwardAdapter extends BaseAdapter{
    LayoutInflater inflater;
    List<AwardBean> awardBeanList;
    Context context;
    public AwardAdapter(List<AwardBean> awardBeanList, Context context) {
        this.awardBeanList = awardBeanList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return awardBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return awardBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids shift whenever items are inserted or removed.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and the recycled convertView is ignored; passing
        // parent with false gives the row the parent's layout params without attaching it.
        convertView = inflater.inflate(R.layout.layout_item_award,parent,false);
        AwardBean bean = awardBeanList.get(position);
        TextView text_fuxi = (TextView) convertView.findViewById(R.id.text_fuxi);
        TextView text_jiangli = (TextView)convertView.findViewById(R.id.text_jiangli);
        text_fuxi.setText(bean.awardType);
        text_jiangli.setText(bean.awardContent);
        return convertView;
    }
}
