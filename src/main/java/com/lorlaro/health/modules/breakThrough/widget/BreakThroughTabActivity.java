/*
 * Hosts the break-through tab screen by inflating activity_chaung_guan_tab and binding a
 * BreakThroughTabVm, built from this activity and its binding, as the layout's vm variable.
 */
package com.lorlaro.health.modules.breakThrough.widget;

import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseBindingActivity;
import com.lorlaro.health.databinding.ActivityChaungGuanTabBinding;
import com.lorlaro.health.modules.breakThrough.vm.BreakThroughTabVm;

/**
 * 闯关tab
 */
public class BreakThroughTabActivity extends BaseBindingActivity<ActivityChaungGuanTabBinding, BreakThroughTabVm> {


    @Override
    public void initViewModel() {
        viewModel = new BreakThroughTabVm(this, binding);
        binding.setVm(viewModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chaung_guan_tab;
    }
}
