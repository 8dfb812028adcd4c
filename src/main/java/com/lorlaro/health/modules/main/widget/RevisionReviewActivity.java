/*
 * Hosts the review screen on a ReviewVm bound to the layout. Tapping the record icon logs a
 * GOTO_REVIEW_RECORD count and then opens ReviewRecordActivity. A FinishReviewActivityEvent on the
 * bus closes the screen.
 */
package com.lorlaro.health.modules.main.widget;

import android.view.View;

import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseBindingActivity;
import com.lorlaro.health.common.constants.UMengType;
import com.lorlaro.health.databinding.ActivityRevisionReviewBinding;
import com.lorlaro.health.event.FinishReviewActivityEvent;
import com.lorlaro.health.modules.main.vm.ReviewVm;
import com.lorlaro.health.modules.performance.widget.ReviewRecordActivity;
import com.lorlaro.health.utils.CommonUtils;
import com.squareup.otto.Subscribe;

public class RevisionReviewActivity extends BaseBindingActivity<ActivityRevisionReviewBinding, ReviewVm> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_revision_review;
    }

    @Override
    public void initViewModel() {
        viewModel = new ReviewVm(this, binding);
        binding.setReviewVm(viewModel);
    }

    /**
     * Only delegates to the base class, so data loading behaves exactly as in BaseBindingActivity.
     */
    @Override
    protected void initData() {
        super.initData();
    }


    @Override
    protected void initEvent() {
        binding.ivReviewRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the count first, then starts ReviewRecordActivity through toActivity.
                CommonUtils.getCountByUmeng(RevisionReviewActivity.this, UMengType.GOTO_REVIEW_RECORD);
                RevisionReviewActivity.this.toActivity(ReviewRecordActivity.class);
            }
        });
    }

    @Subscribe
    public void subscribeFinishReviewActivityEvent(FinishReviewActivityEvent event){
        finish();
    }

}
