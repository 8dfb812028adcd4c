/*
 * Shows the review-test screen as a data-bound fragment whose ReviewFragmentVm holds the current
 * selection and the presenter. An UpdateReviewAndExamEvent on the bus makes the fragment request
 * the review averages again for that selection.
 */
package com.lorlaro.health.modules.main.widget;

import android.os.Bundle;

import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseBindFragment;
import com.lorlaro.health.databinding.FragmentReviewBinding;
import com.lorlaro.health.event.UpdateReviewAndExamEvent;
import com.lorlaro.health.modules.login.beans.LoginInfo;
import com.lorlaro.health.modules.main.vm.ReviewFragmentVm;
import com.lorlaro.health.modules.main.vo.request.GetReviewAvgRequest;
import com.squareup.otto.Subscribe;

/**
 * 复习测试
 */

public class ReviewFragment extends BaseBindFragment<FragmentReviewBinding, ReviewFragmentVm> {

    /**
     * Stores type and loginInfo in the arguments bundle under the keys "type" and "loginInfo", so
     * any reader of the arguments must use these exact keys.
     */
    public static ReviewFragment newInstance(int type, LoginInfo loginInfo) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putParcelable("loginInfo", loginInfo);
        ReviewFragment viewFragment = new ReviewFragment();
        viewFragment.setArguments(bundle);
        return viewFragment;
    }

    @Override
    public void initViewModel() {
        // The view model gets both the fragment and the binding, and is created before setReviewVm
        // so the layout binds to a live object.
        viewModel = new ReviewFragmentVm(this, binding);
        binding.setReviewVm(viewModel);
    }

    @Subscribe
    public void updateData(UpdateReviewAndExamEvent event) {
        // Builds the request from the view model's current grade, term, review type and pager, so
        // the refresh follows whatever was last selected; the event's own contents are not read.
        viewModel.iGetReviewQuestionPresenter.getReviewAvg(new GetReviewAvgRequest(viewModel.selectedGrade, viewModel.selectedTerm, viewModel.reviewType, viewModel.selectedPager));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_review;
    }

}
