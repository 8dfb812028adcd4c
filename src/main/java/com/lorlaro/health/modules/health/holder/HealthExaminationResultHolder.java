/*
 * Binds one examination result row. The first entry of project_list decides the layout: one fixed
 * project name shows its raw result as text, an entry with normalMinMax gets one or two
 * HealthResultProgressView bars, and anything else shows result_no_normal as text. The unit comes
 * from the first entry and the normal range from the row bean, and each block is hidden when its
 * value is empty. A row with no entries hides the result, unit and range.
 */
package com.lorlaro.health.modules.health.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.lorlaro.health.R;
import com.lorlaro.health.common.views.HealthResultProgressView;
import com.lorlaro.health.modules.health.bean.HealthExaminationResultBean;
import com.lorlaro.health.modules.health.bean.ProjectData;
import com.lorlaro.health.utils.StringUtils;

/**
 * 功能:体检Item
 */
public class HealthExaminationResultHolder extends BaseViewHolder<HealthExaminationResultBean> {
    TextView project_name;
    TextView health_result;

    LinearLayout ll_progress;
    LinearLayout ll_progress_left;
    LinearLayout ll_progress_right;

    LinearLayout ll_range;
    TextView tv_range;

    LinearLayout ll_unit;
    TextView tv_unit;

    LinearLayout ll_progress_single;
    HealthResultProgressView health_progress;

    HealthResultProgressView health_progress_left;
    HealthResultProgressView health_progress_right;

    {
        project_name = (TextView) $(R.id.project_name);
        health_result = (TextView) $(R.id.health_result);

        ll_progress = (LinearLayout) $(R.id.ll_progress);
        ll_progress_left = (LinearLayout) $(R.id.ll_progress_left);
        ll_progress_right = (LinearLayout) $(R.id.ll_progress_right);

        ll_range = (LinearLayout) $(R.id.ll_range);
        tv_range = (TextView) $(R.id.tv_range);

        ll_unit = (LinearLayout) $(R.id.ll_unit);
        tv_unit = (TextView) $(R.id.tv_unit);

        ll_progress_single = (LinearLayout) $(R.id.ll_progress_single);
        health_progress = (HealthResultProgressView) $(R.id.health_progress);
        health_progress_left = (HealthResultProgressView) $(R.id.health_progress_left);
        health_progress_right = (HealthResultProgressView) $(R.id.health_progress_right);
    }

    public HealthExaminationResultHolder(ViewGroup parent, int type) {
        super(parent, type);
    }

    @Override
    public void setData(HealthExaminationResultBean data) {
        super.setData(data);
        project_name.setText(data.project_name == null ? "" : data.project_name);
        // Both bar containers start hidden on every bind because holders are reused; only
        // setChartView turns one back on.
        ll_progress_single.setVisibility(View.GONE);
        ll_progress.setVisibility(View.GONE);
        if (data.project_list != null && data.project_list.size() > 0) {
            // The fixed project name is compared first, so that project is shown as text even when
            // its entry has normalMinMax.
            if ("胸部X检查".equals(data.project_name)) {
                health_result.setVisibility(View.VISIBLE);
                ll_progress.setVisibility(View.GONE);
                if (StringUtils.isEmpty(data.project_list.get(0).init_result)) {
                    health_result.setText("暂无");
                } else {
                    health_result.setText(data.project_list.get(0).init_result);
                }
            } else {
                // Only the first entry's normalMinMax picks chart or text; a second entry's range
                // is checked only in setHealthProgressRight.
                if (data.project_list.get(0).normalMinMax != null) {
                    setChartView(data);
                } else {
                    setNoChartView(data);
                }
            }
            if (StringUtils.isEmpty(data.project_list.get(0).unit)) {
                ll_unit.setVisibility(View.GONE);
            } else {
                ll_unit.setVisibility(View.VISIBLE);
                tv_unit.setText(data.project_list.get(0).unit);
            }
            // normal_ranger belongs to the row bean, not to an entry, so it is shown even when
            // entries differ.
            if (StringUtils.isEmpty(data.normal_ranger)) {
                ll_range.setVisibility(View.GONE);
            } else {
                ll_range.setVisibility(View.VISIBLE);
                tv_range.setText(data.normal_ranger);
            }
        } else {
            // With a null or empty project_list, project_name stays set but the result, unit and
            // range are hidden; the bar containers were already hidden above.
            health_result.setVisibility(View.GONE);
            ll_unit.setVisibility(View.GONE);
            ll_range.setVisibility(View.GONE);
        }
    }

    private void setChartView(HealthExaminationResultBean data) {
        health_result.setVisibility(View.GONE);
        // Exactly one entry uses the single bar, and two or more fill the left and right bars from
        // entries 0 and 1; any further entries are not shown.
        if (data.project_list.size() == 1) {
            ll_progress.setVisibility(View.GONE);
            ll_progress_single.setVisibility(View.VISIBLE);
            if (health_progress != null) {
                setHealthProgress(data.project_list.get(0));
            }
        } else {
            ll_progress.setVisibility(View.VISIBLE);
            ll_progress_single.setVisibility(View.GONE);
            setHealthProgressLeft(data.project_list.get(0));
            setHealthProgressRight(data.project_list.get(1));
        }

    }

    /**
     * Sets value, status, texts and range from one entry, then calls refresh after every setter.
     * Value and bounds are parsed from strings by StringUtils, and status is analysis_result
     * parsed as an int.
     */
    private void setHealthProgress(ProjectData projectData) {
        health_progress.setValue(StringUtils.parseFloat(projectData.init_result));
        health_progress.setStatus(StringUtils.parseInt(projectData.analysis_result));
        health_progress.setTopText(projectData.init_result == null ? "" : projectData.init_result);
        health_progress.setBottomText(projectData.analysis_desc == null ? "" : projectData.analysis_desc);

        // normalMinMax is read without a null check; the caller has already checked it for entry
        // 0, the only entry passed here.
        health_progress.setMin(StringUtils.parseFloat(projectData.normalMinMax.min));
        health_progress.setMax(StringUtils.parseFloat(projectData.normalMinMax.max));
        health_progress.refresh();
    }

    private void setHealthProgressLeft(ProjectData projectData) {
        health_progress_left.setValue(StringUtils.parseFloat(projectData.init_result));
        health_progress_left.setStatus(StringUtils.parseInt(projectData.analysis_result));
        health_progress_left.setTopText(projectData.init_result == null ? "" : projectData.init_result);
        health_progress_left.setBottomText(projectData.analysis_desc == null ? "" : projectData.analysis_desc);

        // Same reliance as the single bar: entry 0's normalMinMax was checked in setData before
        // setChartView was chosen.
        health_progress_left.setMin(StringUtils.parseFloat(projectData.normalMinMax.min));
        health_progress_left.setMax(StringUtils.parseFloat(projectData.normalMinMax.max));
        health_progress_left.refresh();
    }

    private void setHealthProgressRight(ProjectData projectData) {
        health_progress_right.setValue(StringUtils.parseFloat(projectData.init_result));
        health_progress_right.setStatus(StringUtils.parseInt(projectData.analysis_result));
        health_progress_right.setTopText(projectData.init_result == null ? "" : projectData.init_result);
        health_progress_right.setBottomText(projectData.analysis_desc == null ? "" : projectData.analysis_desc);
        // Entry 1 was never checked for normalMinMax, so a missing range passes null to parseFloat
        // for both bounds.
        health_progress_right.setMin(StringUtils.parseFloat(projectData.normalMinMax == null ? null : projectData.normalMinMax.min));
        health_progress_right.setMax(StringUtils.parseFloat(projectData.normalMinMax == null ? null : projectData.normalMinMax.max));
        health_progress_right.refresh();
    }


    /**
     * Text mode shows result_no_normal, or a fixed placeholder when it is empty; setData still
     * sets the unit and range afterwards.
     */
    private void setNoChartView(HealthExaminationResultBean data) {
        health_result.setVisibility(View.VISIBLE);
        ll_progress.setVisibility(View.GONE);
        if (StringUtils.isEmpty(data.result_no_normal)) {
            health_result.setText("暂无");
        } else {
            health_result.setText(data.result_no_normal);
        }
    }
}
