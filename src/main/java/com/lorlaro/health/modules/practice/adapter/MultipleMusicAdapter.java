/*
 * Shows CooperationAnswer options as rows with a title, a background container and a marker image.
 * Each row's look comes from the bean's sub_select and sub_singed integer flags and the
 * adapter-wide isEnabled switch. setOtherEnable greys out the options not chosen without touching
 * the chosen ones. updateList and setOtherEnable both end with notifyDataSetChanged, so the rows
 * are rebuilt from the current state.
 */
package com.lorlaro.health.modules.practice.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorlaro.health.R;
import com.lorlaro.health.modules.practice.beans.CooperationAnswer;
import com.lorlaro.health.utils.ViewHodler;

import java.util.List;

public class MultipleMusicAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    private List<CooperationAnswer> musicBeans;
    /**
     * Starts true, so unselected options use the normal color until setOtherEnable(false) is
     * called.
     */
    private boolean isEnabled=true;

    public MultipleMusicAdapter(List<CooperationAnswer> musicBeans, Context context) {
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

    public void updateList(List<CooperationAnswer> musicBeans) {
        this.musicBeans = musicBeans;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = layoutInflater.inflate(R.layout.item_mulitiple_music, null);
        TextView tv_music = ViewHodler.get(convertView, R.id.tv_music);
        LinearLayout ll_music = ViewHodler.get(convertView, R.id.ll_music);
        ImageView iv_image = ViewHodler.get(convertView, R.id.image);
        CooperationAnswer bean = musicBeans.get(position);
        // Only the value 1 counts as selected; any other value, such as 0 or 2, takes the
        // unselected branch.
        if (bean.sub_select==1){
            tv_music.setTextColor(Color.parseColor("#FFFFFF"));
            ll_music.setBackgroundResource(R.drawable.bg_ebook_test_green);
        }else {
            // Unselected rows follow isEnabled. For example, with sub_select 0 and isEnabled
            // false, the text is set to a grey tone and the background is cleared.
            if (isEnabled){
                tv_music.setTextColor(ContextCompat.getColor(context, R.color.test_item_option_bg));
            }else {
                tv_music.setTextColor(Color.parseColor("#C1C1C1"));
            }
            ll_music.setBackgroundResource(0);
        }
        // The marker image shows only when sub_singed equals 1. Otherwise it is GONE, so it takes
        // no space in the row.
        if (bean.sub_singed==1){
            iv_image.setVisibility(View.VISIBLE);
        }else {
            iv_image.setVisibility(View.GONE);
        }
        tv_music.setText(bean.sub_title);
        return convertView;
    }

    /**
     * Changes only how unselected rows are drawn; selected rows look the same either way.
     */
    public void setOtherEnable(boolean isEnabled){
        this.isEnabled=isEnabled;
        notifyDataSetChanged();
    }


}
