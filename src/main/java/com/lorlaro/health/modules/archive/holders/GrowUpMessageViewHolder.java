/*
 * Shows one notification line: the student's name, a text chosen by the message type, and the
 * time. The time is stored in seconds and formatted through CommonUtils.
 */
package com.lorlaro.health.modules.archive.holders;

import android.view.ViewGroup;
import android.widget.TextView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.lorlaro.health.R;
import com.lorlaro.health.modules.archive.db.ZoneMsgBean;
import com.lorlaro.health.utils.CommonUtils;
import com.lorlaro.health.utils.StringUtils;

public class GrowUpMessageViewHolder extends BaseViewHolder<ZoneMsgBean> {
    TextView text_name = $(R.id.tv_item_message_name);
    TextView text_content = $(R.id.tv_item_message_content);
    TextView text_time = $(R.id.tv_item_message_time);
    public GrowUpMessageViewHolder(ViewGroup parent, int res) {
        super(parent, res);
    }
    @Override
    public void setData(ZoneMsgBean data){
        super.setData(data);
        text_name.setText( data.getStudent_name());

       // "1" shows ": content", "2" a deleted-comment notice, "3" a like notice, and "4" or "5"
       // the content after a space; any other type leaves the previous text in the view.
       if(data.getType().equals("1"))
       {
           text_content.setText("："+data.getContent());
       }else if(data.getType().equals("2")){
           text_content.setText(" 删除了评论");
       }else if(data.getType().equals("3")){
           text_content.setText(" 给你点了赞");
       }else if(data.getType().equals("4")||data.getType().equals("5")){
           text_content.setText(" "+data.getContent());
       }



        // The seconds are parsed as a long and multiplied by 1000 for milliseconds; for example,
        // "1500000000" becomes 1500000000000. The long type keeps the product from overflowing.
        text_time.setText(CommonUtils.parseDateTime6(StringUtils.parseLong(data.getTime())*1000));
    }
}
