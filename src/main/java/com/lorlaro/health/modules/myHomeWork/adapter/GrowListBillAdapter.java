/*
 * An adapter that sizes itself from a list of GrowBillGridBean but draws every row from the fixed
 * item_list_grow_bill layout, without filling in any bean data.
 */
package com.lorlaro.health.modules.myHomeWork.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorlaro.health.R;
import com.lorlaro.health.modules.myHomeWork.bean.GrowBillGridBean;

import java.util.List;

public class GrowListBillAdapter extends BaseAdapter {

    Context context;
    List<GrowBillGridBean> growBillGridBeans;
    LayoutInflater layoutInflater;

    public GrowListBillAdapter(Context context, List<GrowBillGridBean> growBillGridBeans) {
        this.context = context;
        this.growBillGridBeans = growBillGridBeans;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return growBillGridBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return growBillGridBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // All rows share id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Inflates a new row on each call with no parent, ignoring both convertView and the bean
        // at position, so every row shows only the layout's own content.
        return layoutInflater.inflate(R.layout.item_list_grow_bill, null);
    }
}
