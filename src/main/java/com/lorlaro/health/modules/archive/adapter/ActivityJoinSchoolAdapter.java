/*
 * Adapts a list of names to an adapter view, one text cell per name, reusing recycled cells and
 * keeping the list by reference.
 */
package com.lorlaro.health.modules.archive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorlaro.health.R;

import java.util.List;

/**
 * 参与学校/班级: one cell per room name of an activity, shown in a grid.
 */
public class ActivityJoinSchoolAdapter extends BaseAdapter {

    public Context mContext;
    public List<String> list;
    private LayoutInflater layoutInflater;

    public ActivityJoinSchoolAdapter(Context mContext, List<String> list) {
        this.mContext = mContext;
        this.list = list;
        layoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // The activity detail may carry no room names.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Reads list without a null check; a null list yields a count of 0, so no position is ever
        // requested.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when no recycled cell is given; a reused cell just gets its text
            // replaced.
            convertView = layoutInflater.inflate(R.layout.item_activity_join_school, parent, false);
        }
        TextView school_name = (TextView) convertView.findViewById(R.id.item_school_name);
        school_name.setText(list.get(position));
        return convertView;
    }
}
