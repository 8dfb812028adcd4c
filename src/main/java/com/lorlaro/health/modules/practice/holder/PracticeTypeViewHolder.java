/*
 * Binds a two-label row: the right label shows the bean's name, and the left label shows the grade
 * string at adapter position 1 and its layout text everywhere else.
 */
package com.lorlaro.health.modules.practice.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.lorlaro.health.R;
import com.lorlaro.health.modules.practice.beans.PracticeTypeBean;

public class PracticeTypeViewHolder extends BaseViewHolder <PracticeTypeBean>{
    public TextView  tv_left = $(R.id.tv_left);
    /**
     * Field initialisers run after the base constructor has inflated the layout, so the views
     * already exist; the saved left text lets a row recycled away from position 1 restore it.
     */
    private final CharSequence leftText = tv_left.getText();
    TextView  tv_right= $(R.id.tv_right);
    public PracticeTypeViewHolder(ViewGroup viewGroup, int res) {
        super(viewGroup, res);
    }

    @Override
    public void setData(PracticeTypeBean data) {
        super.setData(data);
        if(getAdapterPosition()==1){
            tv_left.setText(getContext().getResources().getString(R.string.grade));
        }else{
            tv_left.setText(leftText);
        }
        tv_right.setText(data.name);
    }
    }
