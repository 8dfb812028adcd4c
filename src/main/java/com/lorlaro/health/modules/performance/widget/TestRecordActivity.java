/*
 * Hosts the exam-record screen: initViewModel creates a TestRecordVm from the activity and its
 * binding, which RecordFragment later casts to store its selected month indexes.
 */
package com.lorlaro.health.modules.performance.widget;

import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseBindingActivity;
import com.lorlaro.health.databinding.ActivityTestRecordBinding;
import com.lorlaro.health.modules.performance.vm.TestRecordVm;

/**
 * 考试记录
 */
public class TestRecordActivity extends BaseBindingActivity<ActivityTestRecordBinding, TestRecordVm> {

    @Override
    public void initViewModel() {
        viewModel = new TestRecordVm(this, binding);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_test_record;
    }
}
