package com.lorlaro.health.modules.practice.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.lorlaro.health.R;

/**
 * One row of the special-practice type list: the name of the question type.
 */
public class PrimaryPracticeViewHolder extends BaseViewHolder<String> {

    TextView tv_name = $(R.id.tv_name);

    public PrimaryPracticeViewHolder(ViewGroup parent, int res) {
        super(parent, res);
    }

    @Override
    public void setData(String data) {
        super.setData(data);
        tv_name.setText(data);
    }
}
