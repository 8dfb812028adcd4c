/*
 * Hosts the review-record screen: initViewModel creates a ReviewRecordVm from the activity and its
 * binding and sets it on the layout, and getLayoutId names the layout to inflate.
 */
package com.lorlaro.health.modules.performance.widget;

import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseBindingActivity;
import com.lorlaro.health.databinding.ActivityReviewRecordBinding;
import com.lorlaro.health.modules.performance.vm.ReviewRecordVm;

public class ReviewRecordActivity extends BaseBindingActivity<ActivityReviewRecordBinding, ReviewRecordVm> {

    @Override
    public void initViewModel() {
        viewModel=new ReviewRecordVm(this, binding);
        binding.setRecordVm(viewModel);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_review_record;
    }
}
