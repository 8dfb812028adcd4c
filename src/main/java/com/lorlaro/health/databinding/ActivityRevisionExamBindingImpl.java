/*
 * Implements the revision-exam binding: it finds nineteen views, keeps the exam view model and
 * wires three click handlers that all call the model's tabOnClick. The constructor maps the views,
 * clears the lookup tags of the five views found without an id entry, creates one listener for
 * each source id from 1 to 3, and calls invalidateAll. setExamVm registers the model, sets dirty
 * bit 0x1 and requests a rebind. executeBindings takes a snapshot of the bits and clears them
 * under the lock. Listeners are attached only on a pass where bit 0x2 is set, and each click reads
 * the model at that moment.
 */
package com.lorlaro.health.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorlaro.health.R;

public class ActivityRevisionExamBindingImpl extends ActivityRevisionExamBinding implements com.lorlaro.health.generated.callback.OnClickListener.Listener {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		// Slots 5 to 18 are found by view id. Slots 0 to 4 have no entry here and are found
		// without an id, which is why the constructor clears their tags.
		sViewsWithIds.put(R.id.v_empty, 5);
		sViewsWithIds.put(R.id.al_main, 6);
		sViewsWithIds.put(R.id.toolbar, 7);
		sViewsWithIds.put(R.id.toolbar_title, 8);
		sViewsWithIds.put(R.id.iv_exam_record, 9);
		sViewsWithIds.put(R.id.rl_top, 10);
		sViewsWithIds.put(R.id.tv_exam_type_diff, 11);
		sViewsWithIds.put(R.id.img_exam_type_diff, 12);
		sViewsWithIds.put(R.id.tv_exam_grade, 13);
		sViewsWithIds.put(R.id.img_exam_grade, 14);
		sViewsWithIds.put(R.id.refresh_layout, 15);
		sViewsWithIds.put(R.id.scroll_view, 16);
		sViewsWithIds.put(R.id.mylistview, 17);
		sViewsWithIds.put(R.id.iv_creat_exam, 18);
	}

	private long mDirtyFlags = -1L;
	@NonNull
	private final android.widget.LinearLayout mboundView4;
	/**
	 * The source ids pair with views as follows: 1 goes to imgReviewExamTips, 2 to linExamTypeDiff
	 * and 3 to linExamGrade, matching the setOnClickListener calls in executeBindings.
	 */
	private final android.view.View.OnClickListener mCallback17;
	private final android.view.View.OnClickListener mCallback18;
	private final android.view.View.OnClickListener mCallback19;

	public ActivityRevisionExamBindingImpl(DataBindingComponent bindingComponent, View root) {
		// 19 is the number of slots, indices 0 through 18, which covers the 14 id entries plus the
		// five views without one.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
	}

	private ActivityRevisionExamBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 1
				, (com.google.android.material.appbar.AppBarLayout) bindings[6]
				, (android.widget.ImageView) bindings[14]
				, (android.widget.ImageView) bindings[12]
				, (android.widget.ImageView) bindings[1]
				, (android.widget.TextView) bindings[18]
				, (android.widget.ImageView) bindings[9]
				, (android.widget.LinearLayout) bindings[3]
				, (android.widget.LinearLayout) bindings[0]
				, (android.widget.LinearLayout) bindings[2]
				, (com.lorlaro.health.common.views.MyListView) bindings[17]
				, (cn.bingoogolapple.refreshlayout.BGARefreshLayout) bindings[15]
				, (android.widget.RelativeLayout) bindings[10]
				, (android.widget.ScrollView) bindings[16]
				, (com.lorlaro.health.common.views.MyToolBar) bindings[7]
				, (android.widget.TextView) bindings[8]
				, (android.widget.TextView) bindings[13]
				, (android.widget.TextView) bindings[11]
				, (android.view.View) bindings[5]
				);
		this.imgReviewExamTips.setTag(null);
		this.linExamGrade.setTag(null);
		this.linExamParent.setTag(null);
		this.linExamTypeDiff.setTag(null);
		this.mboundView4 = (android.widget.LinearLayout) bindings[4];
		this.mboundView4.setTag(null);
		setRootTag(root);
		mCallback17 = new com.lorlaro.health.generated.callback.OnClickListener(this, 1);
		mCallback18 = new com.lorlaro.health.generated.callback.OnClickListener(this, 2);
		mCallback19 = new com.lorlaro.health.generated.callback.OnClickListener(this, 3);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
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
		if (2 == variableId) {
			setExamVm((com.lorlaro.health.modules.simulation.vm.RevisionExamVm) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setExamVm(@Nullable com.lorlaro.health.modules.simulation.vm.RevisionExamVm ExamVm) {
		// Registering the model in local slot 0 sends its property changes back through
		// onFieldChange, where field id 0 sets bit 0x1 again.
		updateRegistration(0, ExamVm);
		this.mExamVm = ExamVm;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		// Raises a change for variable id 2, the id that setVariable maps to this setter.
		notifyPropertyChanged(2);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onChangeExamVm((com.lorlaro.health.modules.simulation.vm.RevisionExamVm) object, fieldId);
		}
		return false;
	}
	private boolean onChangeExamVm(com.lorlaro.health.modules.simulation.vm.RevisionExamVm ExamVm, int fieldId) {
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
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
			com.lorlaro.health.modules.simulation.vm.RevisionExamVm vm = mExamVm;

		// Bit 0x2 comes only from invalidateAll or the initial -1L. A pass caused only by a new
		// model skips re-attaching, since the listeners look up mExamVm at click time.
		if ((dirtyFlags & 0x2L) != 0) {
			this.imgReviewExamTips.setOnClickListener(mCallback17);
			this.linExamGrade.setOnClickListener(mCallback19);
			this.linExamTypeDiff.setOnClickListener(mCallback18);
		}
	}
	@Override
	public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
		// All three cases make the same call, with the clicked view as the argument, so sourceId
		// only chooses between identical branches. When no model is set, the click does nothing.
		int flag = sourceId;
		switch(flag) {
			case 1: {
				// localize variables for thread safety
			com.lorlaro.health.modules.simulation.vm.RevisionExamVm vm = mExamVm;
			// vm != null
			boolean vmJavaLangObjectNull = false;
			vmJavaLangObjectNull = (vm) != (null);
			if (vmJavaLangObjectNull) {


				vm.tabOnClick(callbackArg_0);
			}
				break;
			}
			case 3: {
				// localize variables for thread safety
			com.lorlaro.health.modules.simulation.vm.RevisionExamVm vm = mExamVm;
			// vm != null
			boolean vmJavaLangObjectNull = false;
			vmJavaLangObjectNull = (vm) != (null);
			if (vmJavaLangObjectNull) {


				vm.tabOnClick(callbackArg_0);
			}
				break;
			}
			case 2: {
				// localize variables for thread safety
			com.lorlaro.health.modules.simulation.vm.RevisionExamVm vm = mExamVm;
			// vm != null
			boolean vmJavaLangObjectNull = false;
			vmJavaLangObjectNull = (vm) != (null);
			if (vmJavaLangObjectNull) {


				vm.tabOnClick(callbackArg_0);
			}
				break;
			}
		}
	}
	/* flag mapping
        flag 0 (0x1L): ExamVm
        flag 1 (0x2L): null
    flag mapping end*/
}
