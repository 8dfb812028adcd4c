/*
 * Feeds a list of name and content pairs to a list or grid view. Each row inflates
 * item_grid_grow_bill and shows the bean's name and content. updateList swaps in another list and
 * makes the attached view query getCount and getView again.
 */
package com.lorlaro.health.modules.myHomeWork.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorlaro.health.R;
import com.lorlaro.health.modules.myHomeWork.bean.GrowBillGridBean;
import com.lorlaro.health.utils.StringUtils;
import com.lorlaro.health.utils.ViewHodler;

import java.util.List;

public class GrowGridBillAdapter extends BaseAdapter {

    Context context;
    List<GrowBillGridBean> growBillGridBeans;
    LayoutInflater layoutInflater;


    public GrowGridBillAdapter(Context context, List<GrowBillGridBean> growBillGridBeans) {
        this.context = context;
        this.growBillGridBeans = growBillGridBeans;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * The list is stored by reference, so later changes to the caller's list appear on the next
     * redraw; passing null would make getCount throw a NullPointerException.
     */
    public void updateList(List<GrowBillGridBean> growBillGridBeans) {
        this.growBillGridBeans = growBillGridBeans;
        notifyDataSetChanged();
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
        // Every row reports id 0, so ids cannot be used to tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        TextView tvName;
        TextView tvContent;
        // A new row is inflated on every call and convertView is not reused, so each call returns
        // a fresh view.
        view = layoutInflater.inflate(R.layout.item_grid_grow_bill, null);
        tvName = ViewHodler.get(view, R.id.tv_name);
        tvContent = ViewHodler.get(view, R.id.tv_content);
        GrowBillGridBean growBillGridBean = growBillGridBeans.get(position);
        // When StringUtils.isEmpty reports the text empty, an empty string is set instead of the
        // bean value; the name below is handled the same way.
        if (StringUtils.isEmpty(growBillGridBean.content)) {
            tvContent.setText("");
        } else {
            tvContent.setText(growBillGridBean.content);
        }
        if (StringUtils.isEmpty(growBillGridBean.name)) {
            tvName.setText("");
        } else {
            tvName.setText(growBillGridBean.name);
        }
        return view;
    }
}
