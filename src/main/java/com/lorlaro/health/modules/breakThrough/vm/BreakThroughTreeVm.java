/*
 * View model for an activity that only keeps the binding passed in. Its setView, setData and
 * setEvent overrides all have empty bodies, so none of them changes the screen.
 */
package com.lorlaro.health.modules.breakThrough.vm;

import com.lorlaro.health.base.BaseActivity;
import com.lorlaro.health.base.BaseViewModel;
import com.lorlaro.health.databinding.ActivityBreakThroughTreeBinding;

public class BreakThroughTreeVm extends BaseViewModel {
	ActivityBreakThroughTreeBinding binding;
	public BreakThroughTreeVm(BaseActivity activity,ActivityBreakThroughTreeBinding viewBinding) {
		super(activity);
		binding = viewBinding;
	}

	@Override
	public void setView() {

	}

	@Override
	public void setData() {

	}

	@Override
	public void setEvent() {

	}
}
