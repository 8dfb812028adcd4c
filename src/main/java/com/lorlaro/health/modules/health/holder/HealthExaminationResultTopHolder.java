/*
 * Holder for a category header row in the result list: setData writes the bean's cate_name, or an
 * empty string when it is null, into the cate_name view looked up once when the holder is built.
 */
package com.lorlaro.health.modules.health.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.lorlaro.health.R;
import com.lorlaro.health.modules.health.bean.HealthExaminationResultBean;

/**
 * 功能:体检Item
 */
public class HealthExaminationResultTopHolder extends BaseViewHolder<HealthExaminationResultBean> {
    TextView cate_name;
    public HealthExaminationResultTopHolder(ViewGroup parent, int type) {
        super(parent, type);
    }

    {
        cate_name = (TextView) $(R.id.cate_name);
    }
    @Override
    public void setData(HealthExaminationResultBean data) {
        super.setData(data);
        cate_name.setText(data.cate_name==null?"":data.cate_name);
    }

}
