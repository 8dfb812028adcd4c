/*
 * Fills a grid with one cell per integer in the given set, each cell labelled with a question-type
 * name. Every call converts the set to an array, so cell order follows the set's own iteration
 * order. Type 1 maps to single choice, types 3 to 7 map to singing, and 8 and 9 map to rhythm; any
 * other type leaves the label null.
 */
package com.lorlaro.health.modules.practice.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorlaro.health.R;

import java.util.Set;

public class SpecifiedGridViewAdapter extends BaseAdapter {

    private Context context;
    private Set<Integer> datas;

    public SpecifiedGridViewAdapter(Context context, Set<Integer> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int i) {
        return datas.toArray(new Integer[0])[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View min_item_2 = View.inflate(context, R.layout.item_specified, null);
        TextView tv_type_text = (TextView) min_item_2.findViewById(R.id.tv_type_text);
        TextView tv_number = (TextView) min_item_2.findViewById(R.id.tv_number);
        int real_type = datas.toArray(new Integer[0])[i];
        // The switch is on the position, not the type: the cell at position 0 keeps the layout's
        // text whatever its type.
        switch (i) {
            case 0:
                // 第一项不填写文字
                break;
            default:
                String typeStr = null;
                switch (real_type) {
                    case 1:
                        typeStr = "单项选择题";
                        break;
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                        typeStr = "演唱题";
                        break;
                    case 8:
                    case 9:
                        typeStr = "节奏题";
                        break;
                }
                tv_type_text.setText(typeStr);
                // The count text is fixed at "3题" for every cell, whatever the data.
                tv_number.setText("3题");
                break;
        }
        return min_item_2;
    }
}
