/*
 * Shows the project list of a serialized GetHealthInfoResponse as a grid and opens
 * HealthExaminationDetailViewPagerActivity for projects whose analysis_result is 2. initData must
 * run before initView and initEvent, since it supplies both the adapter the grid gets and the
 * response the click handler reads.
 */
package com.lorlaro.health.modules.health.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;

import com.lorlaro.health.R;
import com.lorlaro.health.base.StuBaseActivity;
import com.lorlaro.health.modules.health.adapter.HealthMoreDetailAdapter;
import com.lorlaro.health.modules.health.response.GetHealthInfoResponse;
import com.lorlaro.health.utils.StringUtils;

public class HealthMoreDetailActivity extends StuBaseActivity {
    @BindView(R.id.gridview)
    GridView gridview;
    HealthMoreDetailAdapter adapter;
    GetHealthInfoResponse response;
    @Override
    protected void initEvent() {
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Grid position i indexes project_list directly because the adapter was built from
                // that same list; items with any other analysis_result ignore the tap.
                if (response.getData().getProject_list().get(i).getAnalysis_result()==2){
                    Bundle b = new Bundle();
                    // Keys record_id and project_name match those
                    // HealthExaminationDetailViewPagerActivity reads.
                    b.putInt("record_id",StringUtils.parseInt(response.getData().getRecord().getRecord_id()));
                    b.putString("project_name",response.getData().getProject_list().get(i).getName());
                    toActivity(HealthExaminationDetailViewPagerActivity.class,b);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Expects a bundle extra named bundle holding the response under key response.
        response = (GetHealthInfoResponse) getIntent().getBundleExtra("bundle").getSerializable("response");
        adapter = new HealthMoreDetailAdapter(response.getData().getProject_list(),this);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_health_more_detail);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        super.initView();
        gridview.setAdapter(adapter);
    }
}
