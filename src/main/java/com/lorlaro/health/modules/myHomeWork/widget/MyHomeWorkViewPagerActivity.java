/*
 * Hosts a homework view pager backed by HomeworkVm. It keeps the current page across state save
 * and restore, and hides progress indicators when the screen comes back into view.
 */
package com.lorlaro.health.modules.myHomeWork.widget;

import android.os.Bundle;

import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseBindingActivity;
import com.lorlaro.health.databinding.ActivityMyHomeWorkViewPagerBinding;
import com.lorlaro.health.modules.myHomeWork.vm.HomeworkVm;

public class MyHomeWorkViewPagerActivity extends BaseBindingActivity<ActivityMyHomeWorkViewPagerBinding, HomeworkVm> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_home_work_view_pager;
    }

    @Override
    public void initViewModel() {
        viewModel = new HomeworkVm(this, binding);
        binding.setHomeworkVm(viewModel);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // The page index is stored under viewModel.POSITION; on restore a missing key reads as 0,
        // the first page.
        savedInstanceState.putInt(viewModel.POSITION, binding.viewpager.getCurrentItem());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        binding.viewpager.setCurrentItem(savedInstanceState.getInt(viewModel.POSITION));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Both the activity's progress and the view model's progress are hidden, here and again in
        // onResume.
        hideProgress();
        viewModel.hideProgress();
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideProgress();
        viewModel.hideProgress();
    }
}
