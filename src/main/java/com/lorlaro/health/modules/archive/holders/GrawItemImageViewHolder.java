/*
 * Binds a Fresco image view to a thumbnail URL for a growth-record image.
 */
package com.lorlaro.health.modules.archive.holders;

import android.net.Uri;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lorlaro.health.R;
import com.lorlaro.health.modules.archive.beans.GrawUpImageBean;
import com.lorlaro.health.utils.CommonUtils;
import com.lorlaro.health.utils.DisplayUtil;

public class GrawItemImageViewHolder extends BaseViewHolder<GrawUpImageBean> {
    SimpleDraweeView image = $(R.id.image);
    public GrawItemImageViewHolder(ViewGroup parent, int res) {
        super(parent, res);
    }
    @Override
    public void setData(GrawUpImageBean data){
        super.setData(data);

        // The URL is the stored image address, then "_", then the suffix that getOSSImagePath
        // builds from a 100 dp by 60 dp box converted to pixels for this screen.
        image.setImageURI(Uri.parse( data.image+"_"+CommonUtils.getOSSImagePath(DisplayUtil.dp2px(getContext(),100),
                DisplayUtil.dp2px(getContext(),60))));

    }
}
