/*
 * Binds one homework record into a row: its name, its publish date and its completion date. Dates
 * in the current year are shown without the year. A state that parses to 1 gives a greyed look.
 * The stype code picks a coloured subject tag. When the record has contents, a remark label is
 * shown, and a tap on it passes the row's adapter position to the listener given through
 * setOnButtonClickListener.
 */
package com.lorlaro.health.modules.myHomeWork.holder;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.lorlaro.health.R;
import com.lorlaro.health.common.views.RoundTextView;
import com.lorlaro.health.modules.myHomeWork.bean.HomeWorkRecordBean;
import com.lorlaro.health.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class HomeWorkRecordViewHolder extends BaseViewHolder<HomeWorkRecordBean> {

    TextView tv_work_name = $(R.id.tv_work_name);
    TextView tv_work_publish_date = $(R.id.tv_work_publish_date);
    TextView tv_work_end_time = $(R.id.tv_work_end_time);
    TextView tv_remark = $(R.id.tv_remark);
    ImageView iv_dafenzhong = $(R.id.iv_dafenzhong);
    RoundTextView tv_stype = $(R.id.tv_stype);
    RelativeLayout rl_bg = $(R.id.rl_bg);
    /**
     * The listener is read only when the remark is clicked, so it may be set after setData. It
     * must be non-null by the time a visible remark label is tapped.
     */
    public OnButtonClickListener onButtonClickListener;

    public HomeWorkRecordViewHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }

    @Override
    public void setData(final HomeWorkRecordBean data) {
        super.setData(data);
        tv_work_name.setText(data.name);
        // The current year as text is used below as a prefix test on the formatted dates.
        int current_year = Calendar.getInstance().get(Calendar.YEAR);
        String time = String.valueOf(current_year);

        // The timestamp is formatted as yyyy/MM/dd, up to three times, each with a new formatter.
        // A non-empty result starting with a different year keeps the full date. A result in the
        // current year, or an empty result, goes to the else branch and is formatted again as
        // MM/dd.
        if (!StringUtils.isEmpty(StringUtils.timestamp2DateStr(data.create_time, new SimpleDateFormat("yyyy/MM/dd"))) && !StringUtils.timestamp2DateStr(data.create_time, new SimpleDateFormat("yyyy/MM/dd")).startsWith(time)) {
            tv_work_publish_date.setText("发布时间：" + StringUtils.timestamp2DateStr(data.create_time, new SimpleDateFormat("yyyy/MM/dd")));
        } else {
            tv_work_publish_date.setText("发布时间：" + StringUtils.timestamp2DateStr(data.create_time, new SimpleDateFormat("MM/dd")));
        }

        // The same year test as for the publish date, with hours and minutes kept in both formats.
        if (!StringUtils.isEmpty(StringUtils.timestamp2DateStr(data.submit_time, new SimpleDateFormat("yyyy/MM/dd HH:mm"))) && !StringUtils.timestamp2DateStr(data.submit_time, new SimpleDateFormat("yyyy/MM/dd HH:mm")).startsWith(time)) {
            tv_work_end_time.setText("完成时间：" + StringUtils.timestamp2DateStr(data.submit_time, new SimpleDateFormat("yyyy/MM/dd HH:mm")));
        } else {
            tv_work_end_time.setText("完成时间：" + StringUtils.timestamp2DateStr(data.submit_time, new SimpleDateFormat("MM/dd HH:mm")));
        }

        // state is text parsed into a number. A value of 1 shows the iv_dafenzhong icon with grey
        // name text and a grey background. Any other value hides the icon and restores dark text
        // on a white background, so a recycled row is always reset.
        if (StringUtils.parseInt(data.state) == 1) {
            iv_dafenzhong.setVisibility(View.VISIBLE);
            tv_work_name.setTextColor(Color.parseColor("#717171"));
            rl_bg.setBackgroundResource(R.drawable.gj_bg_radiu_4_grey3);
        } else {
            iv_dafenzhong.setVisibility(View.GONE);
            tv_work_name.setTextColor(Color.parseColor("#333333"));
            rl_bg.setBackgroundResource(R.drawable.gj_bg_radiu_4_white_no_stroke);
        }

        // stype 1 to 3 each set the tag's background, text colour and label. Other values leave
        // the tag as it was left by the previous bind.
        switch (data.stype) {
            case 1:
                tv_stype.setBackgroungColor(Color.parseColor("#E5F6FF"));
                tv_stype.setTextColor(Color.parseColor("#00A8FF"));
                tv_stype.setText("音乐");
                break;
            case 2:
                tv_stype.setBackgroungColor(Color.parseColor("#D8FFF8"));
                tv_stype.setTextColor(Color.parseColor("#2AD7BA"));
                tv_stype.setText("美术");
                break;
            case 3:
                tv_stype.setBackgroungColor(Color.parseColor("#D0DAFB"));
                tv_stype.setTextColor(Color.parseColor("#446BED"));
                tv_stype.setText("综合");
                break;
        }
        if (StringUtils.isEmpty(data.contents)) {
            tv_remark.setVisibility(View.GONE);
        } else {
            tv_remark.setVisibility(View.VISIBLE);
            // A new click listener is attached on every bind. getAdapterPosition is read at click
            // time, so the position reported matches the row's current place in the adapter.
            tv_remark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onButtonClickListener.onClick(getAdapterPosition());
                }
            });
        }
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    /**
     * Receives the adapter position of the row whose remark label was tapped.
     */
    public interface OnButtonClickListener {
        void onClick(int position);
    }
}
