/*
 * Shows a list of EnjoyMusicBean names for an Android list widget. Each row's text is styled by
 * the bean's isSelect flag. updateList swaps the backing list and asks the widget to redraw, so
 * selection changes show once the caller sets isSelect and refreshes.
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
import com.lorlaro.health.modules.practice.beans.EnjoyMusicBean;
import com.lorlaro.health.utils.ViewHodler;

import java.util.List;

public class EBookEnjoyMusicAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    private List<EnjoyMusicBean> musicBeans;

    public EBookEnjoyMusicAdapter(List<EnjoyMusicBean> musicBeans, Context context) {
        this.musicBeans = musicBeans;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return musicBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return musicBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Stores the given list as the new backing list and calls notifyDataSetChanged, so getCount
     * and getView read from it on the next draw.
     */
    public void updateList(List<EnjoyMusicBean> musicBeans) {
        this.musicBeans = musicBeans;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is not reused. Because the parent
        // passed is null, the row root's layout params are not applied by the inflater.
        convertView = layoutInflater.inflate(R.layout.item_ebook_enjoy_music, null);
        TextView tv_music = ViewHodler.get(convertView, R.id.tv_music);
        EnjoyMusicBean bean= musicBeans.get(position);
        // Selected rows get a fixed text color on the green drawable. Unselected rows take the
        // option color resource, and the background is cleared with resource 0.
        if (bean.isSelect){
            tv_music.setTextColor(Color.parseColor("#FFFFFF"));
            tv_music.setBackgroundResource(R.drawable.bg_ebook_test_green);
        }else {
            tv_music.setTextColor(ContextCompat.getColor(context,R.color.test_item_option_bg));
            tv_music.setBackgroundResource(0);
        }
        tv_music.setText(bean.name);
        return convertView;
    }
}
