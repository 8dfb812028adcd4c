/*
 * Hosts the weekly homework list backed by WeekHomeWorkVm and data binding, and reloads the list
 * whenever a RerWeekHomeWorkEvent is posted.
 */
package com.lorlaro.health.modules.myHomeWork.widget;

import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseBindingActivity;
import com.lorlaro.health.databinding.ActivityMyHomeWorkBinding;
import com.lorlaro.health.event.RerWeekHomeWorkEvent;
import com.lorlaro.health.modules.myHomeWork.vm.WeekHomeWorkVm;
import com.squareup.otto.Subscribe;

public class MyHomeWorkActivity extends BaseBindingActivity<ActivityMyHomeWorkBinding, WeekHomeWorkVm> {
    @Override
    public int getLayoutId() {
        return R.layout.activity_my_home_work;
    }

    @Override
    public void initViewModel() {
        viewModel = new WeekHomeWorkVm(this, binding);
        binding.setWeekHomeWorkVm(viewModel);
    }

    @Subscribe
    public void dateChangeEvent(RerWeekHomeWorkEvent event) {
        // Nothing from the event is read; it only triggers a reload.
        binding.recyclerView.startRefresh();
    }
}
