/*
 * Holder for a result-list row type that shows only its layout: setData stores the bean through
 * the base class and sets no views.
 */
package com.lorlaro.health.modules.health.holder;

import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.lorlaro.health.modules.health.bean.HealthExaminationResultBean;

/**
 * 功能:体检Item
 */
public class HealthExaminationResultBottomHolder extends BaseViewHolder<HealthExaminationResultBean> {

    public HealthExaminationResultBottomHolder(ViewGroup parent, int type) {
        super(parent, type);
    }

    @Override
    public void setData(HealthExaminationResultBean data) {
        super.setData(data);

    }

}
