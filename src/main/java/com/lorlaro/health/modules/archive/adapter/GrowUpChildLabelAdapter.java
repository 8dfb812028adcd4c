/*
 * Shows ChildLabelBean entries as selectable chips, drawing the selected one with the checked
 * border and white text and the rest with the unchecked border and cyan text. Tapping an
 * unselected chip posts a GrowUpChildChangeEvent with its position on the shared bus. The adapter
 * never changes isSelected itself, so the receiver must update the beans and then call updateList
 * or notifyDataSetChanged before the chips redraw.
 */
package com.lorlaro.health.modules.archive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorlaro.health.R;
import com.lorlaro.health.event.BusProvider;
import com.lorlaro.health.event.GrowUpChildChangeEvent;
import com.lorlaro.health.modules.archive.beans.LabelBean;
import com.lorlaro.health.utils.ViewHodler;

import java.util.List;

public class GrowUpChildLabelAdapter extends BaseAdapter {

    public Context mContext;
    public List<LabelBean.ChildLabelBean> list;
    private LayoutInflater layoutInflater;

    public GrowUpChildLabelAdapter(Context mContext, List<LabelBean.ChildLabelBean> list) {
        this.mContext = mContext;
        this.list = list;
        layoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * Swaps in the given list by reference and redraws every row; later edits to that list show on
     * the next notify.
     */
    public void updateList(List<LabelBean.ChildLabelBean> list){
        this.list = list;
        notifyDataSetChanged();
    }

    public List<LabelBean.ChildLabelBean> getList(){
        return list;
    }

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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused; only a null convertView inflates item_grow_up_label.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_grow_up_label, null);
        }
        LinearLayout bg = ViewHodler.get(convertView, R.id.item_ll_grow_up_bg);
        TextView name = ViewHodler.get(convertView, R.id.item_tv_label);

        final LabelBean.ChildLabelBean bean = list.get(position);
        name.setText(bean.tag_name);
        // Both branches set the background and the text colour, so a recycled chip never keeps the
        // previous entry's look.
        if (bean.isSelected) {
            bg.setBackground(ContextCompat.getDrawable(mContext, R.drawable.border_item_checked));
            name.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        } else {
            bg.setBackground(ContextCompat.getDrawable(mContext, R.drawable.border_item_no_checked));
            name.setTextColor(ContextCompat.getColor(mContext, R.color.cyan));
        }

        // A fresh listener is attached on each bind and captures this bind's position and bean, so
        // a reused row reports the entry it now shows.
        bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps on the already selected chip post nothing, so reselecting it cannot fire a
                // change.
                if(!bean.isSelected){
                    BusProvider.getBusInstance().post(new GrowUpChildChangeEvent(position));
                }
            }
        });
        return convertView;
    }
}
