/*
 * Binds one growth record into a list row, showing its description, its growth amount and its
 * creation time. Each field whose source value is empty gets an empty string, so a recycled row
 * never keeps text from an earlier item.
 */
package com.lorlaro.health.modules.myHomeWork.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.lorlaro.health.R;
import com.lorlaro.health.modules.myHomeWork.vo.response.GetGrowthDetailResponse;
import com.lorlaro.health.utils.StringUtils;

public class GrowUpBillDetailViewHolder extends BaseViewHolder<GetGrowthDetailResponse.DataBeanX.ListBean> {

    /**
     * Field initializers run after the super constructor returns, so these lookups search the row
     * that constructor built.
     */
    TextView tv_name=$(R.id.tv_name);
    TextView tv_growth=$(R.id.tv_growth);
    TextView tv_time=$(R.id.tv_time);

    public GrowUpBillDetailViewHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }

    @Override
    public void setData(GetGrowthDetailResponse.DataBeanX.ListBean listBean) {
        super.setData(listBean);

        if(StringUtils.isEmpty(listBean.getDescription())){
            tv_name.setText("");
        }else{
            tv_name.setText(listBean.getDescription());
        }
        if(StringUtils.isEmpty(listBean.getGrowth())){
            tv_growth.setText("");
        }else{
            // The amount gets a plus sign in front and a unit label after it, so a growth of 5
            // shows as "+5成长值".
            tv_growth.setText("+"+listBean.getGrowth()+"成长值");
        }
        if(StringUtils.isEmpty(listBean.getCreate_time())){
            tv_time.setText("");
        }else{
            tv_time.setText(listBean.getCreate_time());
        }
    }
}
