/*
 * Shows EBookUnitMusicBean music names for an Android list widget. Each row has a text cell and a
 * separator line styled from two independent flags. isSelect drives the text cell's colors and
 * isSelectLine drives the line's color, so a row can have its line highlighted while its text is
 * not.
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
import com.lorlaro.health.modules.practice.beans.EBookUnitMusicBean;
import com.lorlaro.health.utils.ViewHodler;

import java.util.List;

public class EBookUnitMusicAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    private List<EBookUnitMusicBean> unitMusicBeans;

    public EBookUnitMusicAdapter(List<EBookUnitMusicBean> unitMusicBeans, Context context) {
        this.unitMusicBeans = unitMusicBeans;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return unitMusicBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return unitMusicBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Swaps in the given list and notifies the widget so the rows are rebuilt from it.
     */
    public void updateList(List<EBookUnitMusicBean> unitMusicBeans) {
        this.unitMusicBeans = unitMusicBeans;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = layoutInflater.inflate(R.layout.item_ebook_unit_music, null);
        TextView tv_unit = ViewHodler.get(convertView, R.id.tv_unit);
        View view_line = ViewHodler.get(convertView, R.id.view_line);
        EBookUnitMusicBean bean= unitMusicBeans.get(position);
        tv_unit.setText(bean.musicName);
        // The selected background uses a color with an alpha component, so it is partly
        // see-through over whatever lies beneath the row.
        if (bean.isSelect){
            tv_unit.setTextColor(Color.parseColor("#FFFFFF"));
            tv_unit.setBackgroundColor(Color.parseColor("#906bc5b8"));
        }else {
            tv_unit.setTextColor(Color.parseColor("#999999"));
            tv_unit.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }

        // The separator line is styled apart from the text, so the caller sets isSelectLine on its
        // own, for example on a neighbouring row.
        if (bean.isSelectLine){
            view_line.setBackgroundColor(Color.parseColor("#6bc5b8"));
        }else {
            view_line.setBackgroundColor(Color.parseColor("#c8c8c8"));
        }
        return convertView;
    }
}
