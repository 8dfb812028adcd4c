/*
 * Fills one assigned reading task row from an AppreciationBean: subject label, title, required
 * reading time, start and deadline text, a completion icon and an outlined status tag. Each
 * numeric code arrives as a string and is parsed before it is compared.
 */
package com.lorlaro.health.modules.eBook.holder;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.lorlaro.health.R;
import com.lorlaro.health.common.views.RoundTextView;
import com.lorlaro.health.modules.eBook.bean.AppreciationBean;
import com.lorlaro.health.utils.DisplayUtil;
import com.lorlaro.health.utils.StringUtils;

public class RenwuMoreViewHolder extends BaseViewHolder<AppreciationBean> {
    TextView tv_work_name;
    TextView tv_work_start_time;
    TextView tv_work_end_time;
    TextView tv_read_time;
    RoundTextView tv_status;
    TextView iv_status;
    ImageView iv_stu_state;

    public RenwuMoreViewHolder(ViewGroup parent, int resId) {
        super(parent, resId);

       tv_work_name = $(R.id.tv_work_name);
        tv_work_start_time = $(R.id.tv_work_start_time);
        tv_work_end_time = $(R.id.tv_work_end_time);
        tv_read_time = $(R.id.tv_read_time);
        tv_status = $(R.id.tv_status);
        iv_status = $(R.id.iv_status);
        iv_stu_state = $(R.id.iv_stu_state);

    }

    @Override
    public void setData(AppreciationBean data) {
        super.setData(data);

        int stype = StringUtils.parseInt(data.stype);
        // Only codes 1, 2 and 3 set a subject label; any other code leaves the text from the row's
        // previous binding.
        if(stype == 1 ){
            iv_status.setText("学科：音乐");
        }else if(stype == 2){
            iv_status.setText("学科：美术");
        }else if(stype == 3) {
        	iv_status.setText("学科：综合");
        }

        // An empty name falls back to the bean's title.
        tv_work_name.setText(StringUtils.isEmpty(data.name)?data.getTitle():data.name);
        int min_time = StringUtils.parseInt(data.min_time);
        String res_time = "";
        // Seconds are turned into a label: 45 stays in seconds; 120 splits into 2 minutes and 0
        // seconds and shows whole minutes only; 125 shows 2 minutes and 5 seconds.
        if(min_time < 60){
            res_time = min_time + "秒";
        }else{
            int res_min = min_time / 60;
            int res_sec = min_time % 60;
            if(res_sec == 0){
                res_time = res_min + "分钟";
            }else{
                res_time = res_min + "分" + res_sec + "秒";
            }
        }
        tv_read_time.setText("阅读时长：" + res_time);
        tv_work_start_time.setText("开始时间：" + data.getStime());
        tv_work_end_time.setText("截止时间：" + data.getDeadline_time());

        int task_state = StringUtils.parseInt(data.task_state);
        int state = StringUtils.parseInt(data.state); // 0 未完成/未赏析  1按时完成/赏析，2 过期完成/赏析
        // States other than 0, 1 and 2 set no icon, so a recycled row keeps its earlier image.
        if(state==0){
            iv_stu_state.setImageResource(R.mipmap.image_shangxi_undone);
        }else if(state==1){
            iv_stu_state.setImageResource(R.mipmap.image_shangxi_done_in_time);
        }else if(state==2){
            iv_stu_state.setImageResource(R.mipmap.image_shangxi_done_out_time);
        }
        // Task states 1 and 2 each set the text and a 1 dp border in one matching color, with
        // dp2px turning the width into pixels for the screen density; any other value leaves the
        // tag as it was last bound.
        if(task_state==1){
            tv_status.setText("进行中");
            tv_status.setTextColor(Color.parseColor("#2892EC"));
            tv_status.setBoradColor(Color.parseColor("#2892EC"), DisplayUtil.dp2px(getContext(),1));
        }else if(task_state==2){
            tv_status.setText("已结束");
            tv_status.setTextColor(Color.parseColor("#EC8E28"));
            tv_status.setBoradColor(Color.parseColor("#EC8E28"), DisplayUtil.dp2px(getContext(),1));
        }

    }
}
