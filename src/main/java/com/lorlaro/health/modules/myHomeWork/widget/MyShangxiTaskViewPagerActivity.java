/*
 * Hosts a task view pager backed by ShangxiTaskVm, set through the binding's setHomeworkVm, and
 * keeps the selected page across state save and restore.
 */
package com.lorlaro.health.modules.myHomeWork.widget;

import android.os.Bundle;

import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseBindingActivity;
import com.lorlaro.health.databinding.ActivityShangxiTaskViewpagerBinding;
import com.lorlaro.health.modules.myHomeWork.vm.ShangxiTaskVm;

public class MyShangxiTaskViewPagerActivity extends BaseBindingActivity<ActivityShangxiTaskViewpagerBinding, ShangxiTaskVm> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_shangxi_task_viewpager;
    }

    @Override
    public void initViewModel() {
        viewModel = new ShangxiTaskVm(this, binding);
        binding.setHomeworkVm(viewModel);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Stored under viewModel.POSITION and read back in onRestoreInstanceState; Bundle.getInt
        // returns 0 if the key is absent.
        savedInstanceState.putInt(viewModel.POSITION, binding.viewpager.getCurrentItem());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        binding.viewpager.setCurrentItem(savedInstanceState.getInt(viewModel.POSITION));
    }
}
