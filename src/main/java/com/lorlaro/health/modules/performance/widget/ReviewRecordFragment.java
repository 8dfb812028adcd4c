/*
 * Shows a list of review records in a data-binding fragment backed by ReviewRecordFragmentVm. It
 * follows the same flow as the practice and exam record fragment. Arguments come from newInstance,
 * and the first load or the empty state depends on the network. Date-month bus events save the
 * selected index on the host ReviewRecordActivity's view model and reload only when the event type
 * matches this fragment's test type.
 */
package com.lorlaro.health.modules.performance.widget;

import android.os.Bundle;

import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseBindFragment;
import com.lorlaro.health.databinding.FragmentReviewRecordBinding;
import com.lorlaro.health.event.ChangeDateMonthEvent;
import com.lorlaro.health.modules.performance.vm.ReviewRecordFragmentVm;
import com.lorlaro.health.modules.performance.vm.ReviewRecordVm;
import com.lorlaro.health.utils.NetUtils;
import com.lorlaro.health.utils.StringUtils;
import com.squareup.otto.Subscribe;

/**
 * 复习记录
 */
public class ReviewRecordFragment extends BaseBindFragment<FragmentReviewRecordBinding, ReviewRecordFragmentVm> {

    public static ReviewRecordFragment newInstance(int type, String testType) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        // When testType is empty it is left out of the arguments, so it is absent rather than
        // blank.
        if (!StringUtils.isEmpty(testType)) {
            bundle.putString("testType", testType);
        }
        ReviewRecordFragment fragment = new ReviewRecordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initViewModel() {
        viewModel = new ReviewRecordFragmentVm(this, binding);
        // Setting the view model on the binding lets the layout's binding expressions read it.
        binding.setReviewRecordVm(viewModel);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // With a connection the list starts its refresh; offline it goes straight to its empty
        // view.
        if (NetUtils.isNetworkConnected(getContext())) {
            binding.recyclerView.startRefresh();
        } else {
            binding.recyclerView.showEmpty();
        }
    }

    //接收changeDateMonthEvent事件
    @Subscribe
    public void dateChangeEvent(ChangeDateMonthEvent changeDateMonthEvent) {
        // 得到activity
        ReviewRecordActivity activity = (ReviewRecordActivity) getActivity();
        // Type 1 writes selectIndex1 and any other type writes selectIndex2 on the host's
        // ReviewRecordVm, before the match check runs.
        if (changeDateMonthEvent.type == 1) {
            ((ReviewRecordVm) activity.viewModel).selectIndex1 = changeDateMonthEvent.dateIndex;
        } else {
            ((ReviewRecordVm) activity.viewModel).selectIndex2 = changeDateMonthEvent.dateIndex;
        }
        //执行刷新操作
        if (changeDateMonthEvent.type == StringUtils.parseInt(viewModel.testType)) {
            // testType is parsed to an int for the comparison; when it matches, for example both
            // are 1, time is recomputed from dateIndex before the refresh is started.
            viewModel.time = StringUtils.dealSelectedDateMonth(changeDateMonthEvent.dateIndex);
            binding.recyclerView.startRefresh();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_review_record;
    }

}
