/*
 * Row holder for an ArtPracticeBean that shows its content, a chosen or not-chosen icon, and two
 * tap targets. Both tap targets post the same ErrorItemClickEvent on the shared bus, carrying the
 * row position and the stype from the adapter.
 */
package com.lorlaro.health.modules.myLibrary.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.lorlaro.health.R;
import com.lorlaro.health.event.BusProvider;
import com.lorlaro.health.event.ErrorItemClickEvent;
import com.lorlaro.health.modules.practice.beans.ArtPracticeBean;
import com.lorlaro.health.utils.StringUtils;

public class ErrorViewHolder extends BaseViewHolder<ArtPracticeBean> {

    TextView tv_content;
    ImageView iv_choose;
    LinearLayout ll_detail;
    int stype;

    public ErrorViewHolder(ViewGroup parent, int layoutId, int stype) {
        super(parent, layoutId);
        tv_content = $(R.id.tv_content);
        iv_choose = $(R.id.iv_choose);
        ll_detail = $(R.id.ll_detail);
        this.stype = stype;
    }

    @Override
    public void setData(final ArtPracticeBean data) {
        super.setData(data);

        tv_content.setText(StringUtils.dealImg(data.content));

        // An error_choosed of 0 shows the not-selected icon and 1 shows the selected icon. Any
        // other value leaves the icon as it was, so a recycled holder keeps its earlier image.
        if (data.error_choosed == 0) {
            iv_choose.setImageResource(R.mipmap.img_cuoti_not_select);
        } else if (data.error_choosed == 1) {
            iv_choose.setImageResource(R.mipmap.img_cuoti_select);
        }

        // The listeners are set again on every bind and replace the previous ones.
        // getAdapterPosition is read when the tap happens, so it gives the row's current position.
        ll_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BusProvider.getBusInstance().post(new ErrorItemClickEvent(getAdapterPosition(), 2, stype));
            }
        });

        // This posts the same event as the detail area, so subscribers cannot tell the two taps
        // apart.
        iv_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BusProvider.getBusInstance().post(new ErrorItemClickEvent(getAdapterPosition(), 2, stype));
            }
        });
    }
}
