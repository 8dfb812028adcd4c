/*
 * Declares the typed binding for the review-record layout. It holds a final field for each view it
 * exposes, plus the bindable record view model, and offers static factories that inflate or bind
 * that layout. The factories without a component argument fetch DataBindingUtil's default
 * component and forward to the deprecated overloads. Those overloads pass the layout resource to
 * ViewDataBinding for inflation or binding. The concrete subclass supplies the views to the
 * constructor and implements setRecordVm.
 */
package com.lorlaro.health.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorlaro.health.R;

public abstract class ActivityReviewRecordBinding extends ViewDataBinding {

	public final com.google.android.material.appbar.AppBarLayout alMain;
	public final android.widget.ImageView imageToFriendSetting;
	public final androidx.coordinatorlayout.widget.CoordinatorLayout kaoShiParent;
	public final android.widget.RelativeLayout rlCheckDate;
	public final magicindicator.MagicIndicator tabLayout;
	public final com.lorlaro.health.common.views.MyToolBar toolbar;
	public final android.widget.TextView toolbarTitle;
	public final androidx.viewpager.widget.ViewPager viewpager;
	/**
	 * Marked bindable so that property-change notifications can be raised for the record view
	 * model. The getter returns this field as it is, and it stays null until setRecordVm stores a
	 * value.
	 */
	@Bindable
	protected com.lorlaro.health.modules.performance.vm.ReviewRecordVm mRecordVm;

	/**
	 * _localFieldCount tells ViewDataBinding how many observable slots the subclass registers.
	 * Each view argument is stored unchanged, so a null argument leaves a null field.
	 */
	protected ActivityReviewRecordBinding(Object _bindingComponent, View _root, int _localFieldCount
		, com.google.android.material.appbar.AppBarLayout alMain
		, android.widget.ImageView imageToFriendSetting
		, androidx.coordinatorlayout.widget.CoordinatorLayout kaoShiParent
		, android.widget.RelativeLayout rlCheckDate
		, magicindicator.MagicIndicator tabLayout
		, com.lorlaro.health.common.views.MyToolBar toolbar
		, android.widget.TextView toolbarTitle
		, androidx.viewpager.widget.ViewPager viewpager
		) {
		super(_bindingComponent, _root, _localFieldCount);
		this.alMain = alMain;
		this.imageToFriendSetting = imageToFriendSetting;
		this.kaoShiParent = kaoShiParent;
		this.rlCheckDate = rlCheckDate;
		this.tabLayout = tabLayout;
		this.toolbar = toolbar;
		this.toolbarTitle = toolbarTitle;
		this.viewpager = viewpager;
	}
	public abstract void setRecordVm(@Nullable com.lorlaro.health.modules.performance.vm.ReviewRecordVm RecordVm);
	@Nullable
	public com.lorlaro.health.modules.performance.vm.ReviewRecordVm getRecordVm() {
		return mRecordVm;
	}
	/**
	 * With attachToRoot false, root only supplies layout parameters and the inflated view is not
	 * added to it. With true, the inflated layout is added to root.
	 */
	public static ActivityReviewRecordBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
	    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	@Deprecated
	public static ActivityReviewRecordBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
	    return ViewDataBinding.<ActivityReviewRecordBinding>inflateInternal(inflater, R.layout.activity_review_record, root, attachToRoot, component);
	}
	/**
	 * Inflates without a parent, the same as passing a null root with attachToRoot false, so the
	 * caller must attach the returned root view itself.
	 */
	public static ActivityReviewRecordBinding inflate(@NonNull android.view.LayoutInflater inflater) {
	    return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	@Deprecated
	public static ActivityReviewRecordBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
	    return ViewDataBinding.<ActivityReviewRecordBinding>inflateInternal(inflater, com.lorlaro.health.R.layout.activity_review_record, null, false, component);
	}
	/**
	 * Binds a view that is already inflated instead of inflating a new one. The cast in the
	 * two-argument form expects the view to come from activity_review_record.
	 */
	public static ActivityReviewRecordBinding bind(@NonNull android.view.View view) {
	    return bind(view, DataBindingUtil.getDefaultComponent());
	}
	@Deprecated
	public static ActivityReviewRecordBinding bind(@NonNull android.view.View view, @Nullable Object component) {
	    return (ActivityReviewRecordBinding)bind(component, view, com.lorlaro.health.R.layout.activity_review_record);
	}
}
