/*
 * Shows the examination results for one record in a pull-to-refresh list. newInstance stores
 * record_id in the arguments, and initData builds the presenter, the request and the adapter from
 * it. initView attaches the adapter and enters the refreshing state. Every onRefresh sends the
 * same request, and the presenter replies through getHealthResultCallBack or getHealthResultError,
 * both of which end the refresh indicator first.
 */
package com.lorlaro.health.modules.health.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.easyrecyclerview.EasyRecyclerView;
import com.lorlaro.health.R;
import com.lorlaro.health.base.StuBaseFragment;
import com.lorlaro.health.modules.health.adapter.HealthExaminationResultAdapter;
import com.lorlaro.health.modules.health.bean.HealthExaminationResultBean;
import com.lorlaro.health.modules.health.iview.GetHealthResultView;
import com.lorlaro.health.modules.health.presenter.GetHealthAdviceResultPresenter;
import com.lorlaro.health.modules.health.request.GetHealthAdviseRequest;

import java.util.List;

/**
 * 功能:检查结果
 */

public class HealthExaminationResultFragment extends StuBaseFragment implements GetHealthResultView, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recyclerview)
    EasyRecyclerView recyclerview;
    HealthExaminationResultAdapter adapter;


    int record_id;
    GetHealthAdviseRequest request;
    GetHealthAdviceResultPresenter presenter;

    /**
     * record_id must go through the arguments, because initData reads it back from there rather
     * than from a field set at construction.
     */
    public static HealthExaminationResultFragment newInstance(int index, int record_id) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", index);
        bundle.putInt("record_id", record_id);
        HealthExaminationResultFragment fragment = new HealthExaminationResultFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_health_examination_result;
    }

    @Override
    public void initEvent() {
        recyclerview.setRefreshListener(this);
    }

    /**
     * Must run before onRefresh, which sends request through presenter; both are only created
     * here.
     */
    @Override
    public void initData() {
        record_id = getArguments().getInt("record_id");
        presenter = new GetHealthAdviceResultPresenter(this);
        request = new GetHealthAdviseRequest();
        request.record_id = record_id;
        adapter = new HealthExaminationResultAdapter(getContext());
    }

    @Override
    public void initView() {
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        recyclerview.setAdapterWithProgress(adapter);
        recyclerview.startRefresh();
    }

    /**
     * Code 0 with rows replaces the whole list, and code 0 with no rows shows the empty view. Any
     * other code shows msg as an error toast and keeps the earlier rows.
     */
    @Override
    public void getHealthResultCallBack(List<HealthExaminationResultBean> list, int code, String msg) {
        recyclerview.setRefreshing(false);
        if (code == 0) {
            if (list.size() > 0) {
                adapter.clear();
                adapter.addAll(list);
            } else {
                recyclerview.showEmpty();
            }
        }else{
            showErrorToast(msg);
        }
    }

    @Override
    public void getHealthResultError() {
        // A failed request only shows a fixed toast; earlier rows stay.
        recyclerview.setRefreshing(false);
        showToast("请求失败");
    }

    @Override
    public void onRefresh() {
        presenter.getHealthInfo(request);
    }
}
