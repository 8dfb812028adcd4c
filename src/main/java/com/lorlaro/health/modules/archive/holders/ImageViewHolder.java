/*
 * Shows one square tile in a three-column picker of chosen images or videos, with a delete button
 * and a video marker. Tile size comes from the screen width, and the picture loads through Glide.
 * Taps on the delete icon or the image post ImageDelEvent or ImageClickEvent on the shared bus,
 * with the item and its adapter position, so the screen that listens does the removal or preview.
 */
package com.lorlaro.health.modules.archive.holders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.easyrecyclerview.adapter.BaseViewHolder;
import com.lorlaro.health.R;
import com.lorlaro.health.event.BusProvider;
import com.lorlaro.health.event.ImageClickEvent;
import com.lorlaro.health.event.ImageDelEvent;
import com.lorlaro.health.modules.archive.beans.ImageBean;
import com.lorlaro.health.utils.DisplayUtil;

public class ImageViewHolder extends BaseViewHolder<ImageBean> {
    ImageView image = $(R.id.image);
    ImageView video = $(R.id.video);
    ImageView image_del = $(R.id.image_del);

    RelativeLayout rel_image = $(R.id.rel_image);
    RelativeLayout rel_grow_up_media = $(R.id.rel_grow_up_media);
    public ImageViewHolder(ViewGroup parent, int res) {
        super(parent, res);
    }
    @Override
    public void setData(final ImageBean data){
        super.setData(data);



        // Screen width minus 30 dp of padding and two 10 dp gaps, split three ways; for example,
        // at 3 px per dp on a 1080 px screen, (1080 - 90 - 60) / 3 = 310 px, and the inner media
        // area is 280 px.
        int width = (DisplayUtil.getWidthInPx(getContext()) - DisplayUtil.dp2px(getContext(),30)
                -DisplayUtil.dp2px(getContext(),10)*2)/3;
        // The casts assume rel_image sits in a LinearLayout and rel_grow_up_media in a
        // RelativeLayout; any other parent would throw ClassCastException.
        LinearLayout.LayoutParams paramsImageRootBelong = (LinearLayout.LayoutParams)rel_image.getLayoutParams();
        paramsImageRootBelong.width = width;
        paramsImageRootBelong.height = width;
        rel_image.setLayoutParams(paramsImageRootBelong);

        RelativeLayout.LayoutParams paramsImage = (RelativeLayout.LayoutParams)rel_grow_up_media.getLayoutParams();
        paramsImage.width = width-DisplayUtil.dp2px(getContext(),10);
        paramsImage.height = width-DisplayUtil.dp2px(getContext(),10);
        rel_grow_up_media.setLayoutParams(paramsImage);

        // Clearing the old background and drawable keeps a reused tile from showing the previous
        // item's picture while Glide loads the new one.
        image.setBackgroundResource(0);
        image.setImageDrawable(null);
        Glide.with(getContext()).load(data.image_path).asBitmap().into(image);


        image_del.setVisibility(View.VISIBLE);

        // Media type 2 marks a video, so it shows the play overlay.
        if(data.getMedie_type() ==2)
        {
            video.setVisibility(View.VISIBLE);
        }else {
            video.setVisibility(View.GONE);

        }

        image_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition is read at tap time, not bind time, so the position is right
                // even after earlier items were removed.
                BusProvider.getBusInstance().post(new ImageDelEvent(data,getAdapterPosition()));

            }
        });
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BusProvider.getBusInstance().post(new ImageClickEvent(data,getAdapterPosition(),image));
            }
        });


    }
}
