/*
 * View model tied to a fragment that holds the fragment's binding when one is passed in. Its
 * setView, setData and setEvent overrides all have empty bodies.
 */
package com.lorlaro.health.modules.breakThrough.vm;

import com.lorlaro.health.base.BaseFragment;
import com.lorlaro.health.base.BaseViewModel;
import com.lorlaro.health.databinding.FragmentChuangguanBinding;

public class BreakThroughListVm extends BaseViewModel {

	/**
	 * Stays null when the single-argument constructor is used.
	 */
	FragmentChuangguanBinding binding;
	public BreakThroughListVm(BaseFragment fragment,FragmentChuangguanBinding viewBinding) {
		super(fragment);
		binding = viewBinding;
	}
	public BreakThroughListVm(BaseFragment fragment) {
		super(fragment);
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
