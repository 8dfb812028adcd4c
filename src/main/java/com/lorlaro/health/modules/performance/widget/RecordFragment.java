/*
 * Shows a list of practice or exam records in a data-binding fragment whose RecordVm holds the
 * list state. newInstance packs the arguments, and onActivityCreated starts the first load, or
 * shows the empty state when offline. Date-month events from the bus put the chosen index into the
 * host TestRecordActivity's view model. They reload the list only when the event targets this
 * fragment's test type.
 */
package com.lorlaro.health.modules.performance.widget;

import android.os.Bundle;

import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseBindFragment;
import com.lorlaro.health.databinding.FragmentRecordBinding;
import com.lorlaro.health.event.ChangeDateMonthEvent;
import com.lorlaro.health.modules.performance.vm.RecordVm;
import com.lorlaro.health.modules.performance.vm.TestRecordVm;
import com.lorlaro.health.utils.NetUtils;
import com.lorlaro.health.utils.StringUtils;
import com.squareup.otto.Subscribe;

/**
 * 练习记录/考试记录
 */
public class RecordFragment extends BaseBindFragment<FragmentRecordBinding, RecordVm> {

    /**
     * type is always stored, but testType is stored only when it is non-empty, so readers must
     * handle its absence.
     */
    public static RecordFragment newInstance(int type, String testType) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);

        if (!StringUtils.isEmpty(testType)) {
            bundle.putString("testType", testType);
        }
        RecordFragment fragment = new RecordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initViewModel() {
        // The view model receives the fragment and the binding, so the binding must already exist
        // when this is called.
        viewModel = new RecordVm(this, binding);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //判断网络状态
        if (NetUtils.isNetworkConnected(getContext())) {
            binding.recyclerView.startRefresh();
        } else {
            // When offline, no request is made and the list's empty view is shown instead of a
            // refresh.
            binding.recyclerView.showEmpty();
        }
    }

    //接收changeDateMonthEvent事件
    @Subscribe
    public void dateChangeEvent(ChangeDateMonthEvent changeDateMonthEvent)
    {
        // 得到activity
        TestRecordActivity activity=(TestRecordActivity) getActivity();
        // Type 1 events update selectIndex1 on the host's view model and every other type updates
        // selectIndex2, whether or not this fragment then reloads.
        if (changeDateMonthEvent.type==1){
            ((TestRecordVm) activity.viewModel).selectIndex1=changeDateMonthEvent.dateIndex;
        }
        else {
            ((TestRecordVm) activity.viewModel).selectIndex2=changeDateMonthEvent.dateIndex;
        }
        //判断该界面是否可以执行刷新操作
        if (changeDateMonthEvent.type==StringUtils.parseInt(viewModel.testType))
        {
            // Example: an event of type 2 reaches a fragment whose testType is "2", so time is
            // recomputed from dateIndex and the list refreshes; a fragment with testType "1" only
            // records the index.
            viewModel.time= StringUtils.dealSelectedDateMonth(changeDateMonthEvent.dateIndex);
            binding.recyclerView.startRefresh();
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_record;
    }
}
