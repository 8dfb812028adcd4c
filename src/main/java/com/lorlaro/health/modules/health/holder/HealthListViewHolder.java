/*
 * Binds one entry of the health record list, filling the year, name and a time span built from the
 * start and end times.
 */
package com.lorlaro.health.modules.health.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.lorlaro.health.R;
import com.lorlaro.health.modules.health.response.GetHealthListResponse;

public class HealthListViewHolder extends BaseViewHolder<GetHealthListResponse.DataBean> {

    TextView tv_semester;
    TextView tv_name;
    TextView tv_time;

    public HealthListViewHolder(ViewGroup parent, int type) {
        super(parent, type);
    }

    {
        tv_semester = (TextView) $(R.id.tv_semester);
        tv_name = (TextView) $(R.id.tv_name);
        tv_time = (TextView) $(R.id.tv_time);

    }

    @Override
    public void setData(GetHealthListResponse.DataBean data) {
        super.setData(data);
        tv_semester.setText(data.getYear() == null ? "" : data.getYear());
        tv_name.setText(data.getName() == null ? "" : data.getName());
        // A null start or end time becomes an empty string, so the span always keeps its
        // separator; with both missing, the text is just the dash and its spaces.
        String start_time = data.getStart_time() == null ? "" : data.getStart_time();
        String end_time = data.getEnd_time() == null ? "" : data.getEnd_time();
        tv_time.setText(start_time + " - " + end_time);
    }


}
