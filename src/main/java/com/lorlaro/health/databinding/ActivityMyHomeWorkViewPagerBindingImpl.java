/*
 * Connects the homework view-pager screen's inflated views to a binding object and tracks when it
 * needs to rebind. The constructor finds nine views through mapBindings, passes them to the
 * superclass fields, then calls invalidateAll so that a first binding pass is scheduled. The dirty
 * state lives in mDirtyFlags. invalidateAll, onChangeHomeworkVm, hasPendingBindings and
 * executeBindings each touch it under the instance lock. executeBindings clears that state without
 * writing anything to the views.
 */
package com.lorlaro.health.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorlaro.health.R;
import com.lorlaro.health.modules.myHomeWork.vm.HomeworkVm;

public class ActivityMyHomeWorkViewPagerBindingImpl extends
		ActivityMyHomeWorkViewPagerBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is not listed
	 * here; it holds the root view, which the constructor casts to CoordinatorLayout.
	 */
	@Nullable
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		sViewsWithIds.put(R.id.al_main, 1);
		sViewsWithIds.put(R.id.toolbar, 2);
		sViewsWithIds.put(R.id.toolbar_title, 3);
		sViewsWithIds.put(R.id.rl_check_date, 4);
		sViewsWithIds.put(R.id.image_to_friend_setting, 5);
		sViewsWithIds.put(R.id.iv_lianxi_record, 6);
		sViewsWithIds.put(R.id.tab_layout, 7);
		sViewsWithIds.put(R.id.viewpager, 8);
	}

	/**
	 * Starts with every bit set (-1L), so a pass is already pending before invalidateAll runs. Bit
	 * 0x1 marks the view model and bit 0x2 marks a full refresh.
	 */
	private long mDirtyFlags = -1L;

	public ActivityMyHomeWorkViewPagerBindingImpl(
			DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
	}

	private ActivityMyHomeWorkViewPagerBindingImpl(
			DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 1
				, (com.google.android.material.appbar.AppBarLayout) bindings[1]
				, (android.widget.ImageView) bindings[5]
				, (android.widget.ImageView) bindings[6]
				, (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
				, (android.widget.RelativeLayout) bindings[4]
				, (magicindicator.MagicIndicator) bindings[7]
				, (com.lorlaro.health.common.views.MyToolBar) bindings[2]
				, (android.widget.TextView) bindings[3]
				, (androidx.viewpager.widget.ViewPager) bindings[8]
				);
		this.linHomeWordParent.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// This is an assignment, not an OR, so any earlier bits are dropped and only the
			// full-refresh bit 0x2 stays set until executeBindings resets the flags to 0.
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		// Only variable id 5 is accepted. Any other id returns false, so the caller learns that
		// this binding has no such variable.
		if (5 == variableId) {
			setHomeworkVm((HomeworkVm) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setHomeworkVm(@Nullable HomeworkVm HomeworkVm) {
		this.mHomeworkVm = HomeworkVm;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onChangeHomeworkVm((HomeworkVm) object, fieldId);
		}
		return false;
	}
	private boolean onChangeHomeworkVm(HomeworkVm HomeworkVm, int fieldId) {
		// Field id 0 stands for a change to the whole object; it sets bit 0x1 and returns true.
		// Changes to any other field return false and schedule nothing.
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		synchronized(this) {
			mDirtyFlags = 0;
		}
	}
	/* flag mapping
        flag 0 (0x1L): homeworkVm
        flag 1 (0x2L): null
    flag mapping end*/
}
