/*
 * Drives a two-tab screen that swaps between two BreakThrougViewPagerFragment instances, typed 1
 * and 2, both built from a GetGameListResponse taken from the launching intent. setData has to run
 * before setView, because setView shows the first fragment from the list that setData creates.
 * click toggles the tab indicators and calls switchContent, which hides the current fragment and
 * then adds or shows the chosen one.
 */
package com.lorlaro.health.modules.breakThrough.vm;

import android.os.Build;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;

import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseActivity;
import com.lorlaro.health.base.BaseFragment;
import com.lorlaro.health.base.BaseViewModel;
import com.lorlaro.health.databinding.ActivityChaungGuanTabBinding;
import com.lorlaro.health.modules.breakThrough.vo.response.GetGameListResponse;
import com.lorlaro.health.modules.breakThrough.widget.BreakThrougViewPagerFragment;
import com.lorlaro.health.utils.DisplayUtil;

import java.util.ArrayList;

public class BreakThroughTabVm extends BaseViewModel {

	ActivityChaungGuanTabBinding binding;
	private ArrayList<BaseFragment> fragments;
	/**
	 * The fragment now on screen; switchContent compares against it so that a tap on the active
	 * tab does nothing.
	 */
	private BaseFragment currentFragment;

	public BreakThroughTabVm(BaseActivity activity,ActivityChaungGuanTabBinding viewBinding) {
		super(activity);
		binding = viewBinding;
	}
	@Override
	public void setView() {
		//状态栏占位高度
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			// On API 18 and above, the placeholder view is sized to the status bar height so the
			// content starts below it.
			binding.viewStatus.getLayoutParams().height = DisplayUtil.getStatusHeight(context);
		}
		currentFragment = fragments.get(0);
		activity.fragmentManager.beginTransaction().add(R.id.fl_content, currentFragment).commit();
	}

	@Override
	public void setData() {
		// Expects an extra named bundle that holds a serializable response; if that bundle is
		// missing, getBundleExtra returns null and this line throws.
		GetGameListResponse response = (GetGameListResponse) activity.getIntent().getBundleExtra("bundle").getSerializable("response");

		// The fragments are built only once, so repeated setData calls keep the existing
		// instances.
		if (fragments==null){
			fragments = new ArrayList<>();
			fragments.add(new BreakThrougViewPagerFragment(1,response));
			fragments.add(new BreakThrougViewPagerFragment(2,response));
		}
	}
	public void initFingerAnimation() {
		AnimationSet as = (AnimationSet) AnimationUtils.loadAnimation(context, R.anim.animation_test_finger);
		binding.sdvHintSlideRight.startAnimation(as);
	}

	@Override
	public void setEvent() {
		binding.ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.finish();
			}
		});
	}
	public void switchContent(BaseFragment from, BaseFragment to) {
		if (currentFragment != to) {
			currentFragment = to;
			// An unattached target is removed in its own transaction, then added to fl_content
			// while from is hidden; an attached target is only shown. commitAllowingStateLoss
			// avoids the exception that commit throws after state is saved.
			if (!to.isAdded()) {
				activity.fragmentManager.beginTransaction().remove(to).commitAllowingStateLoss();
				activity.fragmentManager.beginTransaction().hide(from).add(R.id.fl_content, to)
						.commitAllowingStateLoss();
			} else {
				activity.fragmentManager.beginTransaction().hide(from).show(to).commitAllowingStateLoss();
			}
		}
	}
	public void click(View v){
		switch (v.getId()) {
			case R.id.ll_music:
				binding.vMusic.setVisibility(View.VISIBLE);
				binding.vPaint.setVisibility(View.INVISIBLE);
				switchContent(currentFragment, fragments.get(0));
				break;
			case R.id.ll_paint:
				binding.vMusic.setVisibility(View.INVISIBLE);
				binding.vPaint.setVisibility(View.VISIBLE);
				switchContent(currentFragment, fragments.get(1));
				break;
		}
	}
}
