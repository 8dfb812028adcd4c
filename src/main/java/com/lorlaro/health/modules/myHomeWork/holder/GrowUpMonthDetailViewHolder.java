/*
 * Binds one monthly growth entry into a row. The time text joins start and end with a hyphen, so a
 * start of "01" and an end of "31" give "01-31", and the growth value is shown as it is.
 */
package com.lorlaro.health.modules.myHomeWork.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.lorlaro.health.R;
import com.lorlaro.health.modules.myHomeWork.vo.response.GetGrowthYearDetailResponse;

public class GrowUpMonthDetailViewHolder extends BaseViewHolder<GetGrowthYearDetailResponse.DataBeanX.GrowMonthBean> {

    TextView tv_growth = $(R.id.tv_growth);
    TextView tv_time = $(R.id.tv_time);

    public GrowUpMonthDetailViewHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }

    @Override
    public void setData(GetGrowthYearDetailResponse.DataBeanX.GrowMonthBean growMonthBean) {
        super.setData(growMonthBean);

        // If either getter returns null, string concatenation writes the word "null" into the
        // text.
        tv_time.setText(growMonthBean.getStart_time() + "-" + growMonthBean.getEnd_time());
        tv_growth.setText(growMonthBean.getGrow_val());
    }
}
