/*
 * Binds one row of a ranked growth list. A row whose isMine flag is 1 is highlighted with a tinted
 * background and four marker views. The constructor's type decides whether the second line shows
 * the room name or the school name. Score and count are shown as text, and a count of 1, 2 or 3
 * swaps the count text for its own image. The head image is loaded through ImageLoaderUtils.
 */
package com.lorlaro.health.modules.myHomeWork.holder;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lorlaro.health.R;
import com.lorlaro.health.modules.myHomeWork.bean.GrowUpBillBean;
import com.lorlaro.health.utils.ImageLoaderUtils;
import com.lorlaro.health.utils.StringUtils;

public class GrowUpBillViewHolder extends BaseViewHolder<GrowUpBillBean> {

    TextView tv_name = $(R.id.tv_name);
    TextView tv_school = $(R.id.tv_school);
    TextView tv_grow_up = $(R.id.tv_grow_up);
    TextView tv_bill = $(R.id.tv_bill);
    ImageView image_bill = $(R.id.image_bill);
    SimpleDraweeView image_head = $(R.id.image_head);
    View v_1 = $(R.id.v_1);
    View v_2 = $(R.id.v_2);
    View v_3 = $(R.id.v_3);
    View v_4 = $(R.id.v_4);
    RelativeLayout rl_bg = $(R.id.rl_bg);
    /**
     * Set once in the constructor and read on every bind: 1 picks the room name, and 2 picks the
     * school name. Any other value leaves tv_school untouched, so a reused row keeps its previous
     * text.
     */
    int type = 0;

    public GrowUpBillViewHolder(ViewGroup parent, int layoutId, int type) {
        super(parent, layoutId);
        this.type = type;
    }

    @Override
    public void setData(GrowUpBillBean growUpBillBean) {
        super.setData(growUpBillBean);

        // Both branches set the background and all four marker views, so a recycled row never
        // keeps the highlight from the item it showed before.
        if (growUpBillBean.getIsMine() == 1) {
            rl_bg.setBackgroundColor(Color.parseColor("#fff5cc"));
            v_1.setVisibility(View.VISIBLE);
            v_2.setVisibility(View.VISIBLE);
            v_3.setVisibility(View.VISIBLE);
            v_4.setVisibility(View.VISIBLE);
        } else {
            rl_bg.setBackgroundColor(Color.parseColor("#ffffff"));
            v_1.setVisibility(View.GONE);
            v_2.setVisibility(View.GONE);
            v_3.setVisibility(View.GONE);
            v_4.setVisibility(View.GONE);
        }

        if (StringUtils.isEmpty(growUpBillBean.getName())) {
            tv_name.setText("");
        } else {
            tv_name.setText(growUpBillBean.getName());
        }
        if (type == 1) {
            if (StringUtils.isEmpty(growUpBillBean.getRoom_name())) {
                tv_school.setText("");
            } else {
                tv_school.setText(growUpBillBean.getRoom_name());
            }

        } else if (type == 2) {

            if (StringUtils.isEmpty(growUpBillBean.getSchool_name())) {
                tv_school.setText("");
            } else {
                tv_school.setText(growUpBillBean.getSchool_name());
            }
        }
        tv_grow_up.setText(growUpBillBean.getScore() + "");
        // getCnt is compared as a number below, so appending "" turns it into a String. An int
        // passed straight to setText would be read as a string resource id.
        tv_bill.setText(growUpBillBean.getCnt() + "");
        ImageLoaderUtils.displayBySex(getContext(), image_head, growUpBillBean.getHead_img(), "");

        // Counts 1, 2 and 3 each show their own image and hide the text. Any other count, for
        // example 4, hides the image and shows "4" as text. Every branch sets both visibilities,
        // so state from a reused row is always overwritten.
        if (growUpBillBean.getCnt() == 1) {
            image_bill.setVisibility(View.VISIBLE);
            tv_bill.setVisibility(View.GONE);
            image_bill.setBackgroundResource(R.mipmap.image_grow_bill_1);
        } else if (growUpBillBean.getCnt() == 2) {
            image_bill.setVisibility(View.VISIBLE);
            tv_bill.setVisibility(View.GONE);
            image_bill.setBackgroundResource(R.mipmap.image_grow_bill_2);
        } else if (growUpBillBean.getCnt() == 3) {
            image_bill.setVisibility(View.VISIBLE);
            tv_bill.setVisibility(View.GONE);
            image_bill.setBackgroundResource(R.mipmap.image_grow_bill_3);
        } else {
            image_bill.setVisibility(View.GONE);
            tv_bill.setVisibility(View.VISIBLE);
        }

    }

}
