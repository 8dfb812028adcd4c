/*
 * Binds one SchoolBean to a list row by showing its name in the tv_school_name text view.
 */
package com.lorlaro.health.modules.personal.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.lorlaro.health.R;
import com.lorlaro.health.modules.personal.beans.SchoolBean;

/**
 * 学校列表
 */
public class SchoolViewHolder extends BaseViewHolder<SchoolBean> {
    TextView tv_school_name;

    public SchoolViewHolder(ViewGroup parent, int id) {
        super(parent, id);
        // The view is looked up once here, so setData only has to update its text.
        tv_school_name = $(R.id.tv_school_name);
    }

    @Override
    public void setData(SchoolBean bean) {
        super.setData(bean);
        // Only the name is shown; other bean fields are not displayed.
        tv_school_name.setText(bean.name);
    }
}
