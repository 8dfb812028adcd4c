/*
 * Builds the test record binding from eight resolved views, stores the TestRecordVm and sends
 * clicks on the date row to that model. setRecordVm registers the model in observable slot 0, sets
 * dirty bit 0x1 and requests a rebind. executeBindings attaches the click listener only when bit
 * 0x2 from invalidateAll is present. The listener is created once in the constructor with this
 * instance and source id 1. Clicks arrive in _internalCallbackOnClick, which reads the model at
 * click time and calls showPopDate if one is set.
 */
package com.lorlaro.health.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorlaro.health.R;

public class ActivityTestRecordBindingImpl extends ActivityTestRecordBinding implements com.lorlaro.health.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 and 1 are not in the table, because the root and the date row are found by their
        // layout tags instead. That is why the constructor clears both tags afterwards.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.al_main, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.toolbar_title, 4);
        sViewsWithIds.put(R.id.image_to_friend_setting, 5);
        sViewsWithIds.put(R.id.tab_layout, 6);
        sViewsWithIds.put(R.id.viewpager, 7);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Built once in the constructor and reused. executeBindings only attaches it, so a rebind
     * never creates a new listener.
     */
    private final android.view.View.OnClickListener mCallback16;

    public ActivityTestRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityTestRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the observable slot that updateRegistration(0, ...) fills. Indices follow the
        // table, for example bindings[5] is image_to_friend_setting and bindings[1] the date row.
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
        this.kaoShiParent.setTag(null);
        // Clears the date row's layout tag once the row has been resolved, leaving it with no tag.
        this.rlCheckDate.setTag(null);
        setRootTag(root);
        // listeners
        mCallback16 = new com.lorlaro.health.generated.callback.OnClickListener(this, 1);
        // Runs after the callback exists, so the pass it schedules with bit 0x2 attaches a
        // non-null listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the bit executeBindings checks before attaching the click listener. A
                // pass with only 0x1 set does not reattach it.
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
        // 9 is the id of the recordVm variable and the same value setRecordVm passes to
        // notifyPropertyChanged. Other ids return false.
        if (9 == variableId) {
            setRecordVm((com.lorlaro.health.modules.performance.vm.TestRecordVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRecordVm(@Nullable com.lorlaro.health.modules.performance.vm.TestRecordVm RecordVm) {
        // Puts the new model in observable slot 0, so its later changes reach onFieldChange.
        updateRegistration(0, RecordVm);
        this.mRecordVm = RecordVm;
        synchronized(this) {
            // Bit 0x1 records that the model changed. It is set under the lock because
            // executeBindings reads and clears the flags under the same lock.
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners of this binding that recordVm changed, then schedules
        // executeBindings.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRecordVm((com.lorlaro.health.modules.performance.vm.TestRecordVm) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRecordVm(com.lorlaro.health.modules.performance.vm.TestRecordVm RecordVm, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Field id 0 on the model sets bit 0x1 and returns true so a rebind follows.
                    // Other field ids leave the flags alone.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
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
        // This local copy of the model is not used further. The click handler reads mRecordVm
        // again when the click happens.
        com.lorlaro.health.modules.performance.vm.TestRecordVm recordVm = mRecordVm;
        // The listener is attached only on a full invalidation. A pass caused just by setRecordVm
        // or a model change skips this, since the listener reads the model at click time.
        if ((dirtyFlags & 0x2L) != 0) {
            this.rlCheckDate.setOnClickListener(mCallback16);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // recordVm
        com.lorlaro.health.modules.performance.vm.TestRecordVm recordVm = mRecordVm;
        // recordVm != null
        boolean recordVmJavaLangObjectNull = false;

        // The model was read into a local once. If setRecordVm(null) runs between the check and
        // the call, the call still goes to the model that was checked. With no model the click
        // does nothing.
        recordVmJavaLangObjectNull = (recordVm) != (null);
        if (recordVmJavaLangObjectNull) {

            recordVm.showPopDate();
        }
    }
}
