/*
 * Shows match-color groups, each as a numbered title, a group name and a nested grid of the
 * group's color options. For each row, getView builds a new PaintMatchColorGridAdapter from the
 * group's optionBeanList and passes on test_index, size and the PERFORMANCE flag. updateStatus
 * flips PERFORMANCE and redraws, so every nested grid is rebuilt with the new flag.
 */
package com.lorlaro.health.modules.practice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorlaro.health.R;
import com.lorlaro.health.common.views.MyGridView;
import com.lorlaro.health.modules.practice.beans.MatchColorGroupBean;
import com.lorlaro.health.utils.DisplayUtil;
import com.lorlaro.health.utils.ViewHodler;

import java.util.List;

public class PaintMatchColorAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    private List<MatchColorGroupBean> optionsBeanList;
    private int test_index;
    private int size;
    /**
     * Controls both the nested grids' mode and the single-column layout on narrow screens. It
     * starts false until set by the constructor or updateStatus.
     */
    private boolean PERFORMANCE =false;

    public PaintMatchColorAdapter(List<MatchColorGroupBean> optionsBeanList, Context context, int test_index, int size, boolean PERFORMANCE) {
        this.optionsBeanList = optionsBeanList;
        this.context = context;
        this.test_index=test_index;
        this.size=size;
        layoutInflater = LayoutInflater.from(context);
        this.PERFORMANCE=PERFORMANCE;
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

    public void updateList(List<MatchColorGroupBean> optionsBeanList) {
        this.optionsBeanList = optionsBeanList;
        notifyDataSetChanged();
    }

    /**
     * Redrawing calls getView again for each visible row, so each nested grid adapter is built
     * again with this value.
     */
    public void updateStatus(boolean PERFORMANCE) {
        this.PERFORMANCE =PERFORMANCE;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = layoutInflater.inflate(R.layout.item_paint_match_color_list, null);
        MyGridView gridview_color= ViewHodler.get(convertView,R.id.gridview_color);
        TextView tv_title= ViewHodler.get(convertView,R.id.tv_title);
        TextView tv_content= ViewHodler.get(convertView,R.id.tv_content);
        MatchColorGroupBean bean= optionsBeanList.get(position);
        // The group number is based on 1 and built from the position, so position 0 shows "第1组："
        // and position 2 shows "第3组：".
        tv_title.setText("第"+(position+1)+"组：");
        tv_content.setText(bean.group_name);
        PaintMatchColorGridAdapter paintMatchColorGridAdapter=new PaintMatchColorGridAdapter(bean.optionBeanList,context,test_index,size, PERFORMANCE);
        // In PERFORMANCE mode, a screen 480 px wide or narrower gets a single-column grid. For
        // example, at 480 px it gets 1 column, while at 720 px it keeps the column count from the
        // inflated layout.
        if (PERFORMANCE && DisplayUtil.getWidthInPx(context)<=480){
            gridview_color.setNumColumns(1);
        }
        gridview_color.setAdapter(paintMatchColorGridAdapter);
        return convertView;
    }
}
