/*
 * Recycler adapter for examination results that picks one of three holders per row from the bean's
 * item_type. That way a single list can show a top block, result rows and a bottom block.
 */
package com.lorlaro.health.modules.health.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lorlaro.health.R;
import com.lorlaro.health.modules.health.bean.HealthExaminationResultBean;
import com.lorlaro.health.modules.health.holder.HealthExaminationResultBottomHolder;
import com.lorlaro.health.modules.health.holder.HealthExaminationResultHolder;
import com.lorlaro.health.modules.health.holder.HealthExaminationResultTopHolder;

public class HealthExaminationResultAdapter extends RecyclerArrayAdapter<HealthExaminationResultBean> {

    public HealthExaminationResultAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType 0 gives the top holder, 1 the result row and 2 the bottom holder; any other
        // value falls back to the result row rather than failing.
        if (viewType == 0) {
            return new HealthExaminationResultTopHolder(parent, R.layout.item_health_examination_result_top);
        } else if (viewType == 1) {
            return new HealthExaminationResultHolder(parent, R.layout.item_health_examination_result);
        } else if (viewType == 2) {
            return new HealthExaminationResultBottomHolder(parent, R.layout.item_health_examination_result_bottom);
        }
        return new HealthExaminationResultHolder(parent, R.layout.item_health_examination_result);
    }

    @Override
    public int getViewType(int position) {
        // Reads the type from each bean, so a list typed [0, 1, 1, 2] renders a top block, two
        // result rows and a bottom block.
        return getItem(position).item_type;
    }


}
