/*
 * Binds one level bean to a card: name, progress count, update badge, stars, trophy image and a
 * start button. The button's colour and label come from the unlock flag and progress. Tapping the
 * button posts a GotoBreakTEvent on the shared bus with the type and group id fixed at
 * construction. Views are looked up once, and setData rebinds them on every reuse.
 */
package com.lorlaro.health.modules.breakThrough.holder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.lorlaro.health.R;
import com.lorlaro.health.common.views.ChuangguanStarLayout;
import com.lorlaro.health.common.views.RoundTextView;
import com.lorlaro.health.event.BusProvider;
import com.lorlaro.health.modules.breakThrough.bean.BreakThroughHardBean;
import com.lorlaro.health.modules.breakThrough.event.GotoBreakTEvent;

public class BreakThroughTypeViewHolder extends BaseViewHolder<BreakThroughHardBean> {

    public TextView iv_name;
    public ChuangguanStarLayout star;
    public TextView tv_through_num;
    public ImageView iv_update;
    public ImageView iv_jiangbei;
    public RoundTextView tv_start;
    public int type;
    public Context context;
    public int tid;

    /**
     * type and tid stay fixed for this holder and are copied into every event it posts.
     */
    public BreakThroughTypeViewHolder(ViewGroup parent, int layoutId, Context context, int type, int tid) {
        super(parent, layoutId);
        iv_name = $(R.id.iv_name);
        star = $(R.id.star);
        tv_through_num = $(R.id.tv_through_num);
        iv_update = $(R.id.iv_update);
        iv_jiangbei = $(R.id.iv_jiangbei);
        tv_start = $(R.id.tv_start);
        this.context = context;
        this.type = type;
        this.tid = tid;
    }


    @Override
    public void setData(final BreakThroughHardBean data) {
        super.setData(data);
        iv_name.setText(data.name==null ? "":data.name);
        // Shows progress as done over total; 3 of 10 levels gives the suffix 3/10.
        tv_through_num.setText("关卡："+data.break_through_num+"/"+data.totle_break_through_num);
        // Only the value 1 shows the badge; 0 or any other value hides it.
        if (data.updated == 1) {
            iv_update.setVisibility(View.VISIBLE);
        } else {
            iv_update.setVisibility(View.GONE);
        }
        star.setStarNum(data.hard_num);

        // The locked case is checked first: unlock == 1 or a total of zero shows the grey
        // not-opened button, so 0/0 never reads as finished.
        if (data.unlock == 1 || data.totle_break_through_num == 0) {
            tv_start.setBackgroungColor(Color.parseColor("#D9D9D9"));
            tv_start.setTextColor(Color.parseColor("#ffffff"));
            tv_start.setText("未开启");
        } else {
            // Equal counts such as 10/10 mark the set as done; any other count, including progress
            // above the total, shows the green continue button.
            if (data.break_through_num == data.totle_break_through_num) {
                tv_start.setBackgroungColor(Color.parseColor("#DBE8FF"));
                tv_start.setTextColor(Color.parseColor("#5487E7"));
                tv_start.setText("已完成");
            } else {
                tv_start.setBackgroungColor(Color.parseColor("#59CB7A"));
                tv_start.setTextColor(Color.parseColor("#ffffff"));
                tv_start.setText("继续挑战");
            }
        }


        // The listener is replaced on each bind and posts the event whatever the button state;
        // this holder does no lock check before posting.
        tv_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BusProvider.getBusInstance().post(new GotoBreakTEvent(type, tid, data));
            }
        });

        // hard_num from 1 to 5 picks the matching trophy image; any other value, such as 0 or 6,
        // falls to the default image.
        switch (data.hard_num) {
            case 1:
                iv_jiangbei.setBackgroundResource(R.mipmap.jiangbei_1);
                break;
            case 2:
                iv_jiangbei.setBackgroundResource(R.mipmap.jiangbei_2);
                break;
            case 3:
                iv_jiangbei.setBackgroundResource(R.mipmap.jiangbei_3);
                break;
            case 4:
                iv_jiangbei.setBackgroundResource(R.mipmap.jiangbei_4);
                break;
            case 5:
                iv_jiangbei.setBackgroundResource(R.mipmap.jiangbei_5);
                break;
            default:
                iv_jiangbei.setBackgroundResource(R.mipmap.jiangbei_defult);
        }


    }
}
