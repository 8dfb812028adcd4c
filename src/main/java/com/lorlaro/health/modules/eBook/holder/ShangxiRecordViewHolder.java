/*
 * Fills one submitted reading record row with the subject, title, reading duration, submit time
 * and creation date, parsing each string field before it is formatted.
 */
package com.lorlaro.health.modules.eBook.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.lorlaro.health.R;
import com.lorlaro.health.modules.eBook.bean.AppreciationBean;
import com.lorlaro.health.utils.CommonUtils;
import com.lorlaro.health.utils.StringUtils;

public class ShangxiRecordViewHolder extends BaseViewHolder<AppreciationBean> {
    TextView tv_stype;
    TextView tv_title;
    TextView tv_durtion;
    TextView tv_end_time;
    TextView tv_creat_time;


    public ShangxiRecordViewHolder(ViewGroup parent, int resId){
        super(parent,resId);
        tv_stype = $(R.id.tv_stype);
        tv_title = $(R.id.tv_title);
        tv_durtion = $(R.id.tv_durtion);
        tv_end_time = $(R.id.tv_end_time);
        tv_creat_time = $(R.id.tv_creat_time);
    }

    @Override
    public void setData(AppreciationBean data) {
        super.setData(data);
        int stype = StringUtils.parseInt(data.stype);
        // Only stype 1 gets the first label; every other value gets the second.
        if(stype == 1){
            tv_stype.setText("音乐");
        }else{
            tv_stype.setText("美术");
        }
        tv_title.setText(StringUtils.isEmpty(data.name)?"":data.name);
        int res_time = StringUtils.parseInt(data.use_time);
        String durtion = CommonUtils.paserSecond(res_time);
        tv_durtion.setText("阅读时长："+durtion);
        
       // The stored time is multiplied by 1000 before formatting, as from seconds to milliseconds;
       // the product stays a long, so 1,700,000,000 becomes 1,700,000,000,000 without the overflow
       // an int would hit.
       long end_time = StringUtils.parseLong(data.submit_time);
        String submit_time = CommonUtils.parseDateTime6(end_time*1000);
        tv_end_time.setText("提交时间："+submit_time);

        // Uses the same scaling as the submit time, with a different formatter.
        long create_time = StringUtils.parseLong(data.create_time);
        String create_date = CommonUtils.parseDate3(create_time*1000);
        tv_creat_time.setText(create_date);
    }
}
