/*
 * Shows EBookUnitBean unit names as styled rows for an Android list widget. The stored list feeds
 * getCount, getItem and getView, and each row is inflated fresh. The bean's isSelect flag chooses
 * between a filled round background and a bordered one. updateList swaps the list and triggers a
 * redraw.
 */
package com.lorlaro.health.modules.practice.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorlaro.health.R;
import com.lorlaro.health.modules.practice.beans.EBookUnitBean;
import com.lorlaro.health.utils.DisplayUtil;
import com.lorlaro.health.utils.ViewHodler;

import java.util.List;

public class EBookUnitAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    private List<EBookUnitBean> unitBeans;

    public EBookUnitAdapter(List<EBookUnitBean> unitBeans, Context context) {
        this.unitBeans = unitBeans;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return unitBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return unitBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Replaces the backing list with the given one; the next redraw reads from it.
     */
    public void updateList(List<EBookUnitBean> unitBeans) {
        this.unitBeans = unitBeans;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = layoutInflater.inflate(R.layout.item_ebook_unit, null);
        TextView tv_unit = ViewHodler.get(convertView, R.id.tv_unit);
        EBookUnitBean bean= unitBeans.get(position);
        tv_unit.setText(bean.unitName);
        // Sets the padding in dp, 2 on the left and right and 3 on the top and bottom, converted
        // to pixels for this context.
        tv_unit.setPadding(DisplayUtil.dp2px(context,2),DisplayUtil.dp2px(context,3),DisplayUtil.dp2px(context,2),DisplayUtil.dp2px(context,3));
        // A selected unit is drawn filled with light text; an unselected one is drawn bordered
        // with text in the matching hue.
        if (bean.isSelect){
            tv_unit.setBackgroundResource(R.drawable.bg_round_blue);
            tv_unit.setTextColor(Color.parseColor("#FFFFFF"));
        }else {
            tv_unit.setBackgroundResource(R.drawable.border_blue);
            tv_unit.setTextColor(Color.parseColor("#446BEC"));
        }
        return convertView;
    }
}
