/*
 * Shows a list of score strings, one per row, in the item_mark_pingfen layout. The stored list
 * feeds the count, the item lookup and the row text. updateList replaces it and triggers a redraw.
 */
package com.lorlaro.health.modules.practice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorlaro.health.R;
import com.lorlaro.health.utils.StringUtils;
import com.lorlaro.health.utils.ViewHodler;

import java.util.List;

public class MarkAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    private List<String> markBeans;

    public MarkAdapter(List<String> markBeans, Context context) {
        this.markBeans = markBeans;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return markBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return markBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Swaps the backing list and notifies the widget so the rows read from the new list.
     */
    public void updateList(List<String> markBeans) {
        this.markBeans = markBeans;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = layoutInflater.inflate(R.layout.item_mark_pingfen, null);
        TextView tv_mark= ViewHodler.get(convertView,R.id.tv_mark);
        String mark= markBeans.get(position);
        // An empty mark is skipped, so the freshly inflated row keeps whatever text the layout
        // defines for tv_mark.
        if (!StringUtils.isEmpty(mark)){
            tv_mark.setText(mark);
        }
        return convertView;
    }
}
