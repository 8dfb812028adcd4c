/*
 * Binds a homework row in one of two modes chosen by the constructor's type. Type 1 uses name and
 * deadline_time and shows ended, overdue, remaining time or in progress. Type 2 uses
 * homework_name, end_time and a text state of "0", "1" or "2". setTimeOut gives overdue rows a
 * grey look and other rows the normal colours. The stype switch runs after the mode logic, so its
 * icon replaces any status image set earlier.
 */
package com.lorlaro.health.modules.myHomeWork.holder;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.lorlaro.health.R;
import com.lorlaro.health.modules.myHomeWork.bean.HomeWorkRecordBean;
import com.lorlaro.health.utils.StringUtils;

import java.text.SimpleDateFormat;

public class MyHomeWorkViewHolder extends BaseViewHolder<HomeWorkRecordBean> {

    TextView tv_work_name = $(R.id.tv_work_name);
    TextView tv_work_end_time = $(R.id.tv_work_end_time);
    TextView tv_work_time_remaining = $(R.id.tv_work_time_remaining);
    RelativeLayout rl_bg = $(R.id.rl_bg);
    ImageView iv_status = $(R.id.iv_status);
    View dot_1 = $(R.id.dot_1);
    View dot_2 = $(R.id.dot_2);
    /**
     * Only 1 and 2 are handled. With any other value the builder stays empty, so the name becomes
     * "", and the time texts keep whatever was bound before.
     */
    int type = 0;

    public MyHomeWorkViewHolder(ViewGroup parent, int layoutId, int type) {
        super(parent, layoutId);
        this.type = type;
    }

    @Override
    public void setData(HomeWorkRecordBean data) {
        super.setData(data);
        StringBuilder builder = new StringBuilder();

        if (type == 1) {
            builder.append(data.name);
            tv_work_end_time.setText("截止时间：" + StringUtils.timestamp2DateStr(data.deadline_time, new SimpleDateFormat("yyyy/MM/dd HH:mm")));
            // state is compared with equals here, so it must not be null in type 1.
            if (data.state.equals("3")) {
                tv_work_time_remaining.setText("已结束");
            } else {
                if (!StringUtils.isEmpty(data.deadline_time)) {
                    // The deadline and the current time are both in seconds. A deadline 1000
                    // seconds away gives outtime 1000, which friendly_time turns into text. Text
                    // that is not a number makes Long.parseLong throw NumberFormatException, while
                    // type 2 uses StringUtils.parseLong.
                    long outtime = Long.parseLong(data.deadline_time) - System.currentTimeMillis() / 1000;
                    // A result of zero counts as overdue, so the exact deadline second already
                    // greys the row.
                    if (outtime <= 0) {
                        tv_work_time_remaining.setText("已超时");
                        setTimeOut(true);
                    } else {
                        // For stype 1 to 3 the switch below replaces this image; only other stype
                        // values keep it.
                        iv_status.setBackgroundResource(R.mipmap.image_jixingzhong);
                        tv_work_time_remaining.setText("剩余时间：" + StringUtils.friendly_time(outtime));
                        setTimeOut(false);
                    }
                } else {
                    tv_work_time_remaining.setText("进行中");
                    setTimeOut(false);
                }
            }
        } else if (type == 2) {
            builder.append(data.homework_name);
            tv_work_end_time.setText("截止时间：" + StringUtils.timestamp2DateStr(data.end_time, new SimpleDateFormat("yyyy/MM/dd HH:mm")));
            Log.d("data.state", "setData: " + data.state);
            // A switch on a String calls hashCode and equals, so a null state throws
            // NullPointerException here.
            switch (data.state) {
                case "0":
                    if (!StringUtils.isEmpty(data.end_time)) {
                        // Worked case with start 100, end 500: at now 50 the row is not started
                        // and shows 450 remaining, measured to the end and not the start. At now
                        // 300 it shows 200 remaining. At now 600 it is overdue and greyed.
                        long starttime = StringUtils.parseLong(data.start_time);
                        long endtime = StringUtils.parseLong(data.end_time);
                        long now = System.currentTimeMillis() / 1000;
                        long outtime = endtime - now;
                        // The three conditions cover every ordering of now against start and end,
                        // so for start ≤ end exactly one runs.
                        if (now < starttime) {
                            tv_work_time_remaining.setText("未开始" + "  剩余时间：" + StringUtils.friendly_time(outtime));
                            setTimeOut(false);
                        } else if (now >= starttime && now <= endtime) {
                            tv_work_time_remaining.setText("剩余时间：" + StringUtils.friendly_time(outtime));
                            setTimeOut(false);
                        } else if (now > endtime) {
                            tv_work_time_remaining.setText("已超时");
                            setTimeOut(true);
                        }
                    } else {
                        tv_work_time_remaining.setText("进行中");
                        setTimeOut(false);
                    }
                    break;
                case "1":
                    // States 1 and 2 reset the normal colours, then recolour the status text.
                    tv_work_time_remaining.setText("已完成");
                    setTimeOut(false);
                    // The green must be applied after setTimeOut, because setTimeOut(false) sets
                    // the status text back to grey.
                    tv_work_time_remaining.setTextColor(Color.parseColor("#41a160"));
                    break;
                case "2":
                    tv_work_time_remaining.setText("超时完成");
                    setTimeOut(false);
                    tv_work_time_remaining.setTextColor(Color.parseColor("#41a160"));
                    break;
                // Any other state leaves the status text and colours as the previous bind set
                // them.
                default:
                    break;
            }
        }
        switch (data.stype) {
            case 1:
                iv_status.setBackgroundResource(R.mipmap.img_practice_music);
                break;
            case 2:
                iv_status.setBackgroundResource(R.mipmap.img_practice_art);
                break;
            case 3:
                iv_status.setBackgroundResource(R.mipmap.img_practice_comprehensive);
                break;
        }
        // The name is written last from the builder, which holds name for type 1 and homework_name
        // for type 2.
        tv_work_name.setText(builder.toString());

    }

    /**
     * Each call sets all five views, the three texts and the two dots, so the result never depends
     * on an earlier bind. True gives them all the same light grey and the not-enabled dot
     * drawable. False restores the darker name colour, the grey secondary texts and the normal
     * dot.
     */
    public void setTimeOut(boolean isTimeOut) {
        if (isTimeOut) {
            tv_work_name.setTextColor(Color.parseColor("#BBBBBB"));
            tv_work_time_remaining.setTextColor(Color.parseColor("#BBBBBB"));
            tv_work_end_time.setTextColor(Color.parseColor("#BBBBBB"));
            dot_1.setBackground(getContext().getDrawable(R.drawable.dot_gray_real_not_enable));
            dot_2.setBackground(getContext().getDrawable(R.drawable.dot_gray_real_not_enable));
        } else {
            tv_work_name.setTextColor(Color.parseColor("#4A4A4A"));
            tv_work_time_remaining.setTextColor(Color.parseColor("#777777"));
            tv_work_end_time.setTextColor(Color.parseColor("#777777"));
            dot_1.setBackground(getContext().getDrawable(R.drawable.dot_gray_real));
            dot_2.setBackground(getContext().getDrawable(R.drawable.dot_gray_real));
        }
    }

}
