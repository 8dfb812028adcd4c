/*
 * Binds one ZoneActivityBean into a row showing content, a time range, a stage badge, an optional
 * image and a hot count. Each field is set on every bind, with empty text, a zero background or
 * GONE where data is missing, so a reused row keeps nothing from its previous item.
 */
package com.lorlaro.health.modules.archive.holders;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lorlaro.health.R;
import com.lorlaro.health.modules.archive.beans.ZoneActivityBean;
import com.lorlaro.health.utils.CommonUtils;
import com.lorlaro.health.utils.StringUtils;

public class ZoneActivityViewHolder extends BaseViewHolder<ZoneActivityBean> {
    TextView tv_time=$(R.id.tv_time);
    SimpleDraweeView image=$(R.id.image);
    TextView tv_content=$(R.id.tv_content);
    ImageView image_status=$(R.id.image_status);
    TextView tv_hot_num=$(R.id.tv_hot_num);


    public ZoneActivityViewHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }

    @Override
    public void setData(ZoneActivityBean data) {
        super.setData(data);
        // Empty content clears the text rather than leaving the previous item's content.
        if (!StringUtils.isEmpty(data.content)){
            tv_content.setText(data.content);
        } else {
            tv_content.setText("");
        }
        // stage arrives as text and is parsed once for the badge checks below.
        int stage = StringUtils.parseInt(data.stage);
        // stime and etime are seconds, scaled by 1000 to milliseconds, formatted, and then joined
        // with a dash after the label.
        String stime = CommonUtils.parseDateTime8(StringUtils.parseLong(data.stime) * 1000);
        String etime = CommonUtils.parseDateTime8(StringUtils.parseLong(data.etime) * 1000);
        String time="活动时间："+stime+"—"+etime;
        tv_time.setText(time);

        // stage 1, 2 and 3 each map to one status badge. Any other value, including an unparsable
        // stage, shows no badge.
        if (stage ==2) {
            image_status.setBackgroundResource(R.mipmap.image_jinxingzhong);
        } else  if (stage ==1) {
            image_status.setBackgroundResource(R.mipmap.image_weikaishi);
        } else  if (stage ==3) {
            image_status.setBackgroundResource(R.mipmap.image_jieshu);
        } else {
            // Resource id 0 removes the background, which clears a badge left by an earlier item.
            image_status.setBackgroundResource(0);
        }
        // An empty URL hides the image view. Otherwise the URL is parsed and handed to the drawee
        // view.
        if (StringUtils.isEmpty(data.img_url)){
            image.setVisibility(View.GONE);
        } else {
            image.setVisibility(View.VISIBLE);
            Uri uri = Uri.parse(data.img_url);
            image.setImageURI(uri);
        }

        // String.valueOf turns the count into text, so setText receives a CharSequence.
        tv_hot_num.setText(String.valueOf(data.hot_num));
    }
}
