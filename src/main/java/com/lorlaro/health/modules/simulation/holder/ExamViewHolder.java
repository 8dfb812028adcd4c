/*
 * Binds an ExamBean to a recycler row, setting the title text from the name and the placeholder
 * image from stype. The two child views are looked up once in the constructor and reused on every
 * setData call.
 */
package com.lorlaro.health.modules.simulation.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lorlaro.health.R;
import com.lorlaro.health.modules.simulation.beans.ExamBean;

public class ExamViewHolder extends BaseViewHolder<ExamBean> {

    TextView tv_primary_practice;
    SimpleDraweeView sdv_practice_type;

    public ExamViewHolder(ViewGroup parent, int mChoice) {
        super(parent, mChoice);
        tv_primary_practice = $(R.id.tv_primary_practice);
        sdv_practice_type = $(R.id.sdv_practice_type);
    }

    @Override
    public void setData(final ExamBean itemBean) {
        super.setData(itemBean);

        tv_primary_practice.setText(itemBean.getName());
        // No default branch, so an stype other than 1, 2 or 3 keeps whatever placeholder the view
        // already had from earlier binding.
        switch (itemBean.stype) {
            case 1:
                sdv_practice_type.getHierarchy().setPlaceholderImage(R.mipmap.image_music);
                break;
            case 2:
                sdv_practice_type.getHierarchy().setPlaceholderImage(R.mipmap.image_paint);
                break;
            case 3:
                sdv_practice_type.getHierarchy().setPlaceholderImage(R.mipmap.image_all);
                break;
        }
    }
}
