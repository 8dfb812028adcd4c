/*
 * Feeds a ListView-style widget with task rows from a list of AppreciationBean, one row per
 * element in list order. getView reuses or inflates the row layout. It then maps the bean's
 * numeric state to a Chinese status label, splits its name on a hyphen into a unit part and a
 * title part, and picks a music or paint icon and background from ttype. The list is held by
 * reference, so edits made through getList appear only once the caller triggers a refresh.
 */
package com.lorlaro.health.modules.eBook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlaro.health.R;
import com.lorlaro.health.modules.eBook.bean.AppreciationBean;
import com.lorlaro.health.utils.StringUtils;
import com.lorlaro.health.utils.ViewHodler;

import java.util.List;

public class EBookRenWuAdapter extends BaseAdapter {


    private LayoutInflater layoutInflater;
    public Context mContext;
    public List<AppreciationBean> list;

    public EBookRenWuAdapter(Context context, List<AppreciationBean> list) {
        mContext = context;
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
    }

    public List<AppreciationBean> getList() {
        return list;
    }

    @Override
    public int getCount() {
        // The list passed to the constructor must not be null, since the count is read straight
        // from it.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids follow the index and not the item if the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_ebook_renwu_new, null);
        }
        AppreciationBean bean = list.get(position);
        TextView tvStatus = ViewHodler.get(convertView, R.id.tv_status);
        TextView tvName = ViewHodler.get(convertView, R.id.tv_name);
        TextView tvUnit = ViewHodler.get(convertView, R.id.tv_unit);
        ImageView ivType = ViewHodler.get(convertView, R.id.iv_stype);
        RelativeLayout rl_bg = ViewHodler.get(convertView,R.id.rl_bg);
        // States 0 to 3 each set a label; any other parsed value sets no text, so the view keeps
        // whatever it last showed.
        int value = StringUtils.parseInt(bean.state);
        if (value == 0)
            tvStatus.setText("进行中");
        else if (value == 1)
            tvStatus.setText("已完成");
        else if (value == 2)
            tvStatus.setText("超时完成");
        else if (value == 3)
            tvStatus.setText("已超时");
        // Both texts are cleared first because the view may be recycled and a name without a
        // hyphen sets neither of them.
        tvUnit.setText("");
        tvName.setText("");
        if (!StringUtils.isEmpty(bean.name) && bean.name.contains("-")) {
            // For example, "Unit 1-Song" gives unit "Unit 1" and name "Song"; "A-B-C" shows "A"
            // and "B" and drops "C"; "Unit-" splits to one element, because split drops trailing
            // empty strings, so only the unit is set.
            String[] mArrays = bean.name.split("-");
            tvUnit.setText(mArrays[0]);
            if (mArrays.length > 1)
                tvName.setText(mArrays[1]);
        }
        // Only a parsed ttype of 1 selects the music icon and background; every other value falls
        // to the paint assets.
        if (StringUtils.parseInt(bean.ttype) ==1) {
            ivType.setBackgroundResource(R.mipmap.image_renwu_music);
            rl_bg.setBackgroundResource(R.drawable.gj_bg_corner_8_renwu_music);
        }
        else
        {
            ivType.setBackgroundResource(R.mipmap.image_renwu_paint);
            rl_bg.setBackgroundResource(R.drawable.gj_bg_corner_8_renwu_paint);
        }

        return convertView;
    }
}
