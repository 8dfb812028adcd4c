/*
 * Binds a list of activity beans to list rows, filling in a hot count, the content text, a
 * start–end time range and an optional image for each row. Rows are recycled through convertView,
 * and child views are looked up with ViewHodler.get. The list is stored in beanList, and
 * layoutInflater is used here, but neither is declared in this class, so both come from
 * BaseListAdapter.
 */
package com.lorlaro.health.modules.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseListAdapter;
import com.lorlaro.health.modules.main.beans.HomePageBean;
import com.lorlaro.health.utils.CommonUtils;
import com.lorlaro.health.utils.DisplayUtil;
import com.lorlaro.health.utils.StringUtils;
import com.lorlaro.health.utils.ViewHodler;

import java.util.List;

public class HomeGoodActivityAdapter extends BaseListAdapter<HomePageBean.ActivityingListBean> {

    public HomeGoodActivityAdapter(List<HomePageBean.ActivityingListBean> beanList, Context mContext) {
        super(mContext);
        this.beanList = beanList;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_home_good_activity, null);
        }


        TextView tvHotNum = ViewHodler.get(convertView, R.id.tv_hot_num);
        View viewLine = ViewHodler.get(convertView, R.id.view_line);
        TextView tvContent = ViewHodler.get(convertView, R.id.tv_content);
        TextView tvTime = ViewHodler.get(convertView, R.id.tv_time);
        SimpleDraweeView ivHeadImg = ViewHodler.get(convertView, R.id.image);

        HomePageBean.ActivityingListBean itemBean = beanList.get(position);
        tvHotNum.setText(String.valueOf(itemBean.getHot_num()));
        // A null content is shown as an empty string so a recycled row never keeps the previous
        // item's text.
        tvContent.setText(itemBean.getContent() == null ? "" : itemBean.getContent());

        // Both times are parsed to long and multiplied by 1000 before parseDateTime8 formats them,
        // so "1600000000" becomes 1600000000000.
        String stimeStr = CommonUtils.parseDateTime8(StringUtils.parseLong(itemBean.getStime()) * 1000);
        String etimeStr = CommonUtils.parseDateTime8(StringUtils.parseLong(itemBean.getEtime()) * 1000);

        // The divider under the last row is made INVISIBLE, not GONE, so the row keeps its height.
        // The VISIBLE branch is needed because a recycled view may have been the last row before.
        if (position == beanList.size() - 1) {
            viewLine.setVisibility(View.INVISIBLE);
        } else {
            viewLine.setVisibility(View.VISIBLE);
        }
        //活动时间
        tvTime.setText("活动时间：" + stimeStr + "—" + etimeStr);

        // Rows without an image URL hide the image completely. The other branch makes it visible
        // again for recycled views and hands the URL to DisplayUtil.showGif.
        if (StringUtils.isEmpty(itemBean.getImg_url())) {
            ivHeadImg.setVisibility(View.GONE);
        } else {
            ivHeadImg.setVisibility(View.VISIBLE);
            DisplayUtil.showGif(ivHeadImg, itemBean.getImg_url());
        }
        return convertView;

    }
}
