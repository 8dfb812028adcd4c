/*
 * Shows PaintFillColorAnswer options as choosable text rows. Each row is styled from the option's
 * isChoose value, and the caller changes that value and calls updateList to redraw. The
 * constructor also stores the test index passed in.
 */
package com.lorlaro.health.modules.practice.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorlaro.health.R;
import com.lorlaro.health.modules.practice.beans.PaintFillColorAnswer;
import com.lorlaro.health.utils.ViewHodler;

import java.util.List;

public class PaintFillColorAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    private List<PaintFillColorAnswer.OptionsBean> optionsBeanList;
    private int test_index;

    public PaintFillColorAdapter(List<PaintFillColorAnswer.OptionsBean> optionsBeanList, Context context,int test_index) {
        this.optionsBeanList = optionsBeanList;
        this.context = context;
        this.test_index=test_index;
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
     * Replaces the option list and notifies the widget, so rows are rebuilt with each option's
     * current isChoose value.
     */
    public void updateList(List<PaintFillColorAnswer.OptionsBean> optionsBeanList) {
        this.optionsBeanList = optionsBeanList;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = layoutInflater.inflate(R.layout.item_paint_fill_color_list, null);
        TextView tv_title= ViewHodler.get(convertView,R.id.tv_title);
        PaintFillColorAnswer.OptionsBean bean= optionsBeanList.get(position);
        tv_title.setText(bean.getText());
        // Only isChoose equal to 1 gets the pressed drawable and a fixed text color; every other
        // value gets the normal drawable with theme_blue text.
        if (bean.getIsChoose()==1){
            tv_title.setTextColor(Color.parseColor("#FFFFFF"));
            tv_title.setBackgroundResource(R.drawable.gj_practice_option_item_pressed);
        }else {
            tv_title.setTextColor(ContextCompat.getColor(context,R.color.theme_blue));
            tv_title.setBackgroundResource(R.drawable.gj_practice_option_item_normal);
        }
        return convertView;
    }
}
