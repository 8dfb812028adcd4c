/*
 * Lists health records in a pull-to-refresh list and opens HealthDetailActivity for a tapped row.
 * initData creates the adapter and backing list, initPresenter makes the presenter and registers
 * this activity as refresh listener, and initView attaches the adapter and starts a refresh. Each
 * refresh calls the presenter, whose outcome comes back through getHealthListCallBack or
 * getHealthListError. healthListBeans is kept in the same order as the adapter rows so a tap
 * position can index it.
 */
package com.lorlaro.health.modules.health.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.easyrecyclerview.EasyRecyclerView;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lorlaro.health.R;
import com.lorlaro.health.base.StuBaseActivity;
import com.lorlaro.health.modules.health.adapter.HealthListAdapter;
import com.lorlaro.health.modules.health.iview.GetHealthListView;
import com.lorlaro.health.modules.health.presenter.GetHealthListPresenter;
import com.lorlaro.health.modules.health.response.GetHealthListResponse;
import com.lorlaro.health.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class HealthListActivity extends StuBaseActivity implements GetHealthListView, SwipeRefreshLayout.OnRefreshListener {
    private HealthListAdapter adapter;
    private List<GetHealthListResponse.DataBean> healthListBeans;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    private GetHealthListPresenter presenter;

    @Override
    protected void initEvent() {
        // Relies on initData having created adapter before initEvent runs.
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle b = new Bundle();
                // Position indexes healthListBeans directly; with rows A, B, C a tap on position 1
                // sends B's id, converted with StringUtils.parseInt.
                b.putInt("id", StringUtils.parseInt(healthListBeans.get(position).getId()));
                toActivity(HealthDetailActivity.class, b);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        adapter = new HealthListAdapter(this);
        healthListBeans = new ArrayList<>();
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_health_list);
    }

    @Override
    public void initPresenter() {
        presenter = new GetHealthListPresenter(this);
        recyclerView.setRefreshListener(this);
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.startRefresh();
    }

    @Override
    public void getHealthListCallBack(GetHealthListResponse response) {
        // The spinner is stopped first so it ends whatever the response holds.
        recyclerView.setRefreshing(false);
        // Code 0 counts as success; any other code only shows msg, leaving the current rows in
        // place.
        if (response.code==0){
            if (response.getData()!=null&&response.getData().size()>0){
                // Backing list and adapter are both cleared and refilled so a refresh replaces
                // rows rather than appending them.
                healthListBeans.clear();
                healthListBeans.addAll(response.getData());
                adapter.clear();
                adapter.addAll(healthListBeans);
            }else {
                recyclerView.showEmpty();
            }
        }else {
            showErrorToast(response.msg);
        }
    }

    @Override
    public void getHealthListError() {
        recyclerView.setRefreshing(false);
        // A failed load shows the empty view only when nothing was loaded before; earlier rows
        // stay visible otherwise.
        if (healthListBeans.size()<=0){
            recyclerView.showEmpty();
        }
    }

    @Override
    public void onRefresh() {
        presenter.getHealthInfo();
    }
}
