/*
 * Binds one answer-sheet section: the title comes from the question type, and a grid shows one
 * cell for each value in the bean's hashMap. Each cell is styled by its value, with -1 drawn gray
 * on the select background and any other value green on the selected background.
 */
package com.lorlaro.health.modules.practice.holder;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.lorlaro.health.R;
import com.lorlaro.health.modules.practice.beans.ScantronBean;
import com.lorlaro.health.utils.DisplayUtil;
import com.lorlaro.health.utils.UIHelper;
import com.lorlaro.utils.MyLogUtil;

import java.util.LinkedList;

public class ScantronViewHolder extends BaseViewHolder<ScantronBean> {

    TextView tv_scanstron_title;
    GridView gv_scantron;

    public ScantronViewHolder(ViewGroup viewGroup, int res) {
        super(viewGroup, res);
        tv_scanstron_title = $(R.id.tv_scanstron_title);
        gv_scantron = $(R.id.gv_scantron);
    }

    @Override
    public void setData(ScantronBean data) {
        super.setData(data);
        MyLogUtil.e(data.toString());

        // Types 8 and 9 keep this initial title, 1 and 3 to 7 get their own titles, and any other
        // type, such as 2, gets an empty title.
        String title = "节奏题";
        switch (data.question_type) {
            case 1:
                title = "单项选择题";
                break;
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                title = "演唱题";
                break;
            case 8:
            case 9:
                break;
            default:
                title = "";
                break;
        }
        tv_scanstron_title.setText(title);

        // Values are copied in the map's key iteration order, and the grid cells follow that same
        // order.
        final LinkedList list = new LinkedList();
        for (Integer integer : data.hashMap.keySet()) {
            list.add(data.hashMap.get(integer));
        }
        gv_scantron.setAdapter(new BaseAdapter() {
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
            public View getView( int position,View convertView, ViewGroup parent) {

                TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_scantron_title, null);
                // The unboxing cast needs each value to be a non-null Integer.
                if ((int) list.get(position) == -1) {
                    tv.setTextColor(getContext().getResources().getColor(R.color.gray_shallow));
                    tv.setBackgroundResource(R.drawable.scantron_item_select);
                } else {
                    tv.setTextColor(getContext().getResources().getColor(R.color.green));
                    tv.setBackgroundResource(R.drawable.scantron_item_selected);
                }
                // 15dp is converted to pixels and applied with the PX unit, so the text size
                // follows screen density.
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(getContext(), 15));
                // The cell shows the value itself, so a -1 cell displays -1.
                tv.setText(String.valueOf(list.get(position)));
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is zero-based here, so tapping the first cell shows 0.
                        UIHelper.showToast(getContext(), "第" + position + "被点击了");
                    }
                });
                return tv;
            }
        });
    }

}
