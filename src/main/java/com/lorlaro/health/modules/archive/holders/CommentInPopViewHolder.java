/*
 * Renders one comment as a single styled line: the author name, or "author reply target" for
 * replies, then " : " and the comment text. Names are coloured through setClickableSpan, and a
 * comment whose state is "3" is drawn in grey instead of the dark default.
 */
package com.lorlaro.health.modules.archive.holders;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.lorlaro.health.R;
import com.lorlaro.health.modules.archive.beans.CommentsBean;
import com.lorlaro.health.utils.StringUtils;

public class CommentInPopViewHolder extends BaseViewHolder<CommentsBean> {
    TextView tv_content = $(R.id.tv_content);

    public CommentInPopViewHolder(ViewGroup parent, int res) {
        super(parent, res);
    }
    @Override
    public void setData(CommentsBean dat){
        super.setData(dat);

        // The colour is set on both branches because a reused holder must not keep the grey from
        // an earlier state-"3" comment.
        if(dat.getState()!=null&& dat.getState().equals("3"))
           tv_content.setTextColor(Color.parseColor("#808080"));
          else  tv_content.setTextColor(Color.parseColor("#333333"));


        String type = dat.getType();
        boolean is_private  =false;
        boolean isReplay = false;
        if(type!=null&&type.equals("2")) is_private=true;
        if(type!=null&&type.equals("3")) isReplay=true;

        SpannableStringBuilder builder = new SpannableStringBuilder();

        // Type "3" gives for example "Ann 回复 Bob : hi", with both names coloured; any other type
        // gives "Ann : hi".
        if(isReplay)
        {
            builder.append(setClickableSpan(dat.getUser_name())).append(" 回复 ")
                    .append(setClickableSpan(dat.getTo_user_name()));
        }else builder.append(setClickableSpan(dat.getUser_name()));

        builder.append(" : ").append(dat.getContext());


        tv_content.setText(builder);

    }

    /**
     * Wraps a name in a single colour span that covers the whole string; a null or empty name is
     * replaced by the literal text "null", so the span is never zero-length.
     */
    public SpannableString setClickableSpan(String user_name)
    {
        if(StringUtils.isEmpty(user_name)) user_name="null";
        SpannableString content = new SpannableString(user_name);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#5882C1"));
        // SPAN_EXCLUSIVE_EXCLUSIVE means text that is appended right after the name does not take
        // on its colour.
        content.setSpan(colorSpan, 0, content.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return content;
    }
}
