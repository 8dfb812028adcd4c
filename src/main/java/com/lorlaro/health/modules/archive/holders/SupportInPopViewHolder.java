/*
 * Binds one ZoneSupportBean into a row with the user's name and avatar.
 */
package com.lorlaro.health.modules.archive.holders;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.lorlaro.health.R;
import com.lorlaro.health.modules.archive.beans.ZoneSupportBean;
import com.lorlaro.health.utils.ImageLoaderUtils;

public class SupportInPopViewHolder extends BaseViewHolder<ZoneSupportBean> {
    public SupportInPopViewHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }
    TextView tv_content=$(R.id.tv_content);
    ImageView iv_head=$(R.id.iv_head);
    @Override
    public void setData(ZoneSupportBean data) {
        super.setData(data);
        // A null name becomes empty, so replace never runs on null. Every "等..." is removed, so
        // "A等..." shows as "A".
        String name=data.getUser_name() == null ? "" : data.getUser_name();
        tv_content.setText(name.replace("等...",""));

        // The avatar URL and sex both go to the loader, which picks how to draw the header image.
        ImageLoaderUtils.displayFriendHeaderByGlide(getContext(), data.getUser_avatar(), data.getSex(), iv_head);
    }
}
