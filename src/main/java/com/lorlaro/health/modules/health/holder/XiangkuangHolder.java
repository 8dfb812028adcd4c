/*
 * Binds one XuangkuangBean to a list row. The bean's checked flag shows or hides tv_bg, its color
 * becomes tv_color's background, and its last flag shows or hides the line view.
 */
package com.lorlaro.health.modules.health.holder;

import android.view.View;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.lorlaro.health.R;
import com.lorlaro.health.common.views.RoundTextView;
import com.lorlaro.health.modules.health.bean.XuangkuangBean;

public class XiangkuangHolder extends BaseViewHolder<XuangkuangBean> {
        RoundTextView tv_bg = $(R.id.tv_bg);
        RoundTextView tv_color = $(R.id.tv_color);
        View line = $(R.id.line);

        public XiangkuangHolder(ViewGroup parent, int res) {
            super(parent, res);
        }


        @Override
        public void setData(XuangkuangBean data) {
            super.setData(data);
            if (data.checked){
                tv_bg.setVisibility(View.VISIBLE);
            }else {
                // GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
                // Because each branch sets visibility both ways, a recycled row keeps no stale
                // state.
                tv_bg.setVisibility(View.GONE);
            }
            tv_color.setBackgroungColor(data.color);

            if (data.last) {
                line.setVisibility(View.VISIBLE);
            }else {
                line.setVisibility(View.GONE);
            }
        }
    }
