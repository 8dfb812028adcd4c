/*
 * Declares the typed binding for the revision-exam layout: eighteen final view fields, the
 * bindable exam view model, and static factories that inflate or bind that layout. The factories
 * without a component argument fetch DataBindingUtil's default component and forward to the
 * deprecated overloads, which pass the layout resource to ViewDataBinding. The concrete subclass
 * supplies every view to the constructor, stores the model through setExamVm and adds click
 * handling.
 */
package com.lorlaro.health.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorlaro.health.R;

public abstract class ActivityRevisionExamBinding extends ViewDataBinding {

	public final com.google.android.material.appbar.AppBarLayout alMain;
	public final android.widget.ImageView imgExamGrade;
	public final android.widget.ImageView imgExamTypeDiff;
	public final android.widget.ImageView imgReviewExamTips;
	/**
	 * Typed as a TextView despite its prefix, so code that uses it gets a TextView, not an
	 * ImageView.
	 */
	public final android.widget.TextView ivCreatExam;
	public final android.widget.ImageView ivExamRecord;
	public final android.widget.LinearLayout linExamGrade;
	public final android.widget.LinearLayout linExamParent;
	public final android.widget.LinearLayout linExamTypeDiff;
	public final com.lorlaro.health.common.views.MyListView mylistview;
	public final cn.bingoogolapple.refreshlayout.BGARefreshLayout refreshLayout;
	public final android.widget.RelativeLayout rlTop;
	public final android.widget.ScrollView scrollView;
	public final com.lorlaro.health.common.views.MyToolBar toolbar;
	public final android.widget.TextView toolbarTitle;
	public final android.widget.TextView tvExamGrade;
	public final android.widget.TextView tvExamTypeDiff;
	public final android.view.View vEmpty;
	/**
	 * Marked bindable so that property-change notifications can be raised for the exam model.
	 * getExamVm returns it unchanged, and it stays null until setExamVm runs.
	 */
	@Bindable
	protected com.lorlaro.health.modules.simulation.vm.RevisionExamVm mExamVm;

	/**
	 * The view arguments arrive in the same order as the fields and are stored one to one. Each
	 * one comes from the subclass, which casts the matching slot of its bindings array to the
	 * declared type.
	 */
	protected ActivityRevisionExamBinding(Object _bindingComponent, View _root, int _localFieldCount
		, com.google.android.material.appbar.AppBarLayout alMain
		, android.widget.ImageView imgExamGrade
		, android.widget.ImageView imgExamTypeDiff
		, android.widget.ImageView imgReviewExamTips
		, android.widget.TextView ivCreatExam
		, android.widget.ImageView ivExamRecord
		, android.widget.LinearLayout linExamGrade
		, android.widget.LinearLayout linExamParent
		, android.widget.LinearLayout linExamTypeDiff
		, com.lorlaro.health.common.views.MyListView mylistview
		, cn.bingoogolapple.refreshlayout.BGARefreshLayout refreshLayout
		, android.widget.RelativeLayout rlTop
		, android.widget.ScrollView scrollView
		, com.lorlaro.health.common.views.MyToolBar toolbar
		, android.widget.TextView toolbarTitle
		, android.widget.TextView tvExamGrade
		, android.widget.TextView tvExamTypeDiff
		, android.view.View vEmpty
		) {
		super(_bindingComponent, _root, _localFieldCount);
		this.alMain = alMain;
		this.imgExamGrade = imgExamGrade;
		this.imgExamTypeDiff = imgExamTypeDiff;
		this.imgReviewExamTips = imgReviewExamTips;
		this.ivCreatExam = ivCreatExam;
		this.ivExamRecord = ivExamRecord;
		this.linExamGrade = linExamGrade;
		this.linExamParent = linExamParent;
		this.linExamTypeDiff = linExamTypeDiff;
		this.mylistview = mylistview;
		this.refreshLayout = refreshLayout;
		this.rlTop = rlTop;
		this.scrollView = scrollView;
		this.toolbar = toolbar;
		this.toolbarTitle = toolbarTitle;
		this.tvExamGrade = tvExamGrade;
		this.tvExamTypeDiff = tvExamTypeDiff;
		this.vEmpty = vEmpty;
	}
	public abstract void setExamVm(@Nullable com.lorlaro.health.modules.simulation.vm.RevisionExamVm ExamVm);
	@Nullable
	public com.lorlaro.health.modules.simulation.vm.RevisionExamVm getExamVm() {
		return mExamVm;
	}
	/**
	 * With attachToRoot false, root only provides layout parameters. With true, the inflated
	 * layout is added to root.
	 */
	public static ActivityRevisionExamBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
	    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	@Deprecated
	public static ActivityRevisionExamBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
	    return ViewDataBinding.<ActivityRevisionExamBinding>inflateInternal(inflater, R.layout.activity_revision_exam, root, attachToRoot, component);
	}
	/**
	 * Inflates with no parent, the same as a null root with attachToRoot false, so the caller must
	 * attach the returned root view itself.
	 */
	public static ActivityRevisionExamBinding inflate(@NonNull android.view.LayoutInflater inflater) {
	    return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	@Deprecated
	public static ActivityRevisionExamBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
	    return ViewDataBinding.<ActivityRevisionExamBinding>inflateInternal(inflater, com.lorlaro.health.R.layout.activity_revision_exam, null, false, component);
	}
	/**
	 * Wraps a view of activity_revision_exam that is already inflated instead of inflating a new
	 * one. The cast in the component overload expects the view to belong to that layout.
	 */
	public static ActivityRevisionExamBinding bind(@NonNull android.view.View view) {
	    return bind(view, DataBindingUtil.getDefaultComponent());
	}
	@Deprecated
	public static ActivityRevisionExamBinding bind(@NonNull android.view.View view, @Nullable Object component) {
	    return (ActivityRevisionExamBinding)bind(component, view, com.lorlaro.health.R.layout.activity_revision_exam);
	}
}
