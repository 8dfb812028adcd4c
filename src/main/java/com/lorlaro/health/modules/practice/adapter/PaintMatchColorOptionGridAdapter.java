/*
 * Renders the palette of answer colours for a colour-matching question as grid cells. Each cell is
 * filled with the bean's colour and shows a check mark when that colour is chosen. The adapter
 * posts no events and does not change selection itself; callers change isChoosed on the beans and
 * pass the list back through updateList to redraw.
 */
package com.lorlaro.health.modules.practice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lorlaro.health.R;
import com.lorlaro.health.modules.practice.beans.MatchAnswerColorBean;
import com.lorlaro.health.utils.ViewHodler;

import java.util.List;

public class PaintMatchColorOptionGridAdapter extends BaseAdapter {

    private List<MatchAnswerColorBean> colorsBeanList;
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * This field is public and is only stored here; no method of this adapter reads it.
     */
    public int test_index;//用于区分多个填色题

    public PaintMatchColorOptionGridAdapter(List<MatchAnswerColorBean> colorsBeanList, Context context,int test_index) {
        this.colorsBeanList = colorsBeanList;
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.test_index = test_index;
    }

    @Override
    public int getCount() {
        return colorsBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return colorsBeanList.get(position);
    }

    /**
     * The new list replaces the old one by reference, and notifyDataSetChanged makes the grid
     * rebuild its visible cells.
     */
    public void updateList(final List<MatchAnswerColorBean> colorsBeanList) {
        this.colorsBeanList = colorsBeanList;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call, so both visibility branches below are needed to
        // reset the check mark.
        convertView = layoutInflater.inflate(R.layout.item_paint_match_color_option_grid, null);

        final View tv_color = ViewHodler.get(convertView, R.id.tv_color);
        final ImageView iv_choose = ViewHodler.get(convertView, R.id.iv_choose);
        final MatchAnswerColorBean colorsBean = colorsBeanList.get(position);

        // GONE rather than INVISIBLE removes the check mark from the layout entirely when the
        // colour is not chosen.
        if(colorsBean.isChoosed){
            iv_choose.setVisibility(View.VISIBLE);
        }else {
            iv_choose.setVisibility(View.GONE);
        }
        // color is used directly as a packed ARGB int, not as a resource id.
        tv_color.setBackgroundColor(colorsBean.color);

        return convertView;
    }

}
