/*
 * Shows LabelBean entries as chips from the item_grow_up_label_local layout, whose label is a
 * FitTextView, colouring each by isSelected. Every tap, including one on an already selected chip,
 * posts a LocaLabelChangeEvent with the row position. The adapter never edits the beans, so the
 * receiver must update isSelected and call notifyDataSetChanged itself.
 */
package com.lorlaro.health.modules.archive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.lorlaro.health.R;
import com.lorlaro.health.common.views.FitTextView;
import com.lorlaro.health.event.BusProvider;
import com.lorlaro.health.event.LocaLabelChangeEvent;
import com.lorlaro.health.modules.archive.beans.LabelBean;
import com.lorlaro.health.utils.ViewHodler;

import java.util.List;

public class GrowUpLabelLocaAdapter extends BaseAdapter {

    public Context mContext;
    public List<LabelBean> list;
    private LayoutInflater layoutInflater;

    public GrowUpLabelLocaAdapter(Context mContext, List<LabelBean> list) {
        this.mContext = mContext;
        this.list = list;
        layoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * Returns the live backing list; with no setter here, changes are made by mutating it and then
     * calling notifyDataSetChanged.
     */
    public List<LabelBean> getList(){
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
        // Only a null convertView inflates a new row; recycled rows are rebound in place.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_grow_up_label_local, null);
        }
        LinearLayout bg = ViewHodler.get(convertView, R.id.item_ll_grow_up_bg);
        FitTextView name = ViewHodler.get(convertView, R.id.item_tv_label);

        LabelBean bean = list.get(position);
        // Both branches set the background and the colour, so a recycled chip never keeps the
        // prior entry's look.
        if (bean.isSelected) {
            bg.setBackground(ContextCompat.getDrawable(mContext, R.drawable.border_item_checked));
            name.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        } else {
            bg.setBackground(ContextCompat.getDrawable(mContext, R.drawable.border_item_no_checked));
            name.setTextColor(ContextCompat.getColor(mContext, R.color.cyan));
        }
        name.setText(bean.name);
        // Unlike the child-label adapter, no isSelected check guards the post, so tapping the
        // selected chip still sends the event; the position sent is the one captured at this bind.
        bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BusProvider.getBusInstance().post(new LocaLabelChangeEvent(position));
            }
        });
        return convertView;
    }
}
