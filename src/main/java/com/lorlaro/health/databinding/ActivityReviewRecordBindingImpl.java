/*
 * Implements the review-record binding: it finds the views, keeps the record view model and wires
 * one click handler. setRecordVm registers the model for change callbacks, sets dirty bit 0x1 and
 * requests a rebind. executeBindings then takes a snapshot of the dirty bits and clears them under
 * the lock. The date row's listener is attached only on a pass where bit 0x2 is set, and
 * invalidateAll is what sets that bit. Clicks on the row reach _internalCallbackOnClick through
 * mCallback36, which reads the model at click time and calls showPopDate.
 */
package com.lorlaro.health.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorlaro.health.R;

public class ActivityReviewRecordBindingImpl extends ActivityReviewRecordBinding implements com.lorlaro.health.generated.callback.OnClickListener.Listener {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		// Slots 2 to 7 are found by view id. Slots 0 and 1, the root and the date row, have no
		// entry here; the constructor casts them to CoordinatorLayout and RelativeLayout.
		sViewsWithIds.put(R.id.al_main, 2);
		sViewsWithIds.put(R.id.toolbar, 3);
		sViewsWithIds.put(R.id.toolbar_title, 4);
		sViewsWithIds.put(R.id.image_to_friend_setting, 5);
		sViewsWithIds.put(R.id.tab_layout, 6);
		sViewsWithIds.put(R.id.viewpager, 7);
	}

	/**
	 * Bit 0x1 marks a new or changed record model, and bit 0x2 marks the full refresh that
	 * invalidateAll requests.
	 */
	private long mDirtyFlags = -1L;
	/**
	 * Created once with source id 1, so every click on the date row arrives at
	 * _internalCallbackOnClick with sourceId 1.
	 */
	private final android.view.View.OnClickListener mCallback36;

	public ActivityReviewRecordBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
	}

	private ActivityReviewRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 1
				, (com.google.android.material.appbar.AppBarLayout) bindings[2]
				, (android.widget.ImageView) bindings[5]
				, (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
				, (android.widget.RelativeLayout) bindings[1]
				, (magicindicator.MagicIndicator) bindings[6]
				, (com.lorlaro.health.common.views.MyToolBar) bindings[3]
				, (android.widget.TextView) bindings[4]
				, (androidx.viewpager.widget.ViewPager) bindings[7]
				);
		// Clears the tags that mapBindings used to find these two views, which have no id entry.
		this.kaoShiParent.setTag(null);
		this.rlCheckDate.setTag(null);
		setRootTag(root);
		mCallback36 = new com.lorlaro.health.generated.callback.OnClickListener(this, 1);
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
		if (9 == variableId) {
			setRecordVm((com.lorlaro.health.modules.performance.vm.ReviewRecordVm) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setRecordVm(@Nullable com.lorlaro.health.modules.performance.vm.ReviewRecordVm RecordVm) {
		// Registers the model in local slot 0 so that its property changes come back through
		// onFieldChange with localFieldId 0.
		updateRegistration(0, RecordVm);
		this.mRecordVm = RecordVm;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		// Raises a change for variable id 9, the same id that setVariable routes to this setter.
		notifyPropertyChanged(9);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onChangeRecordVm((com.lorlaro.health.modules.performance.vm.ReviewRecordVm) object, fieldId);
		}
		return false;
	}
	private boolean onChangeRecordVm(com.lorlaro.health.modules.performance.vm.ReviewRecordVm RecordVm, int fieldId) {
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
			com.lorlaro.health.modules.performance.vm.ReviewRecordVm vm = mRecordVm;

		// Only a full refresh attaches the listener. A model change alone sets bit 0x1 and skips
		// this step. The listener needs no rebinding, because it reads mRecordVm when clicked
		// instead of holding the model.
		if ((dirtyFlags & 0x2L) != 0) {
			this.rlCheckDate.setOnClickListener(mCallback36);
		}
	}
	@Override
	public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
		// localize variables for thread safety
			com.lorlaro.health.modules.performance.vm.ReviewRecordVm vm = mRecordVm;
			// vm != null
			boolean vmJavaLangObjectNull = false;
			// When no model is set, the click does nothing.
			vmJavaLangObjectNull = (vm) != (null);
			if (vmJavaLangObjectNull) {



				vm.showPopDate();
			}
	}
	/* flag mapping
        flag 0 (0x1L): RecordVm
        flag 1 (0x2L): null
    flag mapping end*/
}
