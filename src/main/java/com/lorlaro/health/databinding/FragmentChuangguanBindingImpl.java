/*
 * Binds fragment_chuangguan. The constructor maps the root and three id'd views into a four-slot
 * array, gives the typed views to the base class and marks a full rebind with 0x2. setListVm
 * stores the vm for getListVm, but no view reads it, so executeBindings just clears the flags.
 * Slot 0 and flag 0x1 belong to listVm, and onChangeListVm sets that flag when slot 0 reports a
 * change.
 */
package com.lorlaro.health.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorlaro.health.R;

/**
 * Nothing in fragment_chuangguan reads listVm, so this binding only finds the views and tracks
 * dirty state.
 */
public class FragmentChuangguanBindingImpl extends FragmentChuangguanBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id is paired with its array slot, and mapBindings puts the view with that id at
        // that index, so tv_tip ends up in bindings[2] and becomes tvTip.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_top_type, 1);
        sViewsWithIds.put(R.id.tv_tip, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentChuangguanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 covers the root in slot 0 plus slots 1 to 3 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentChuangguanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.easyrecyclerview.EasyRecyclerView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared once mapping is done, and setRootTag then attaches this
        // binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // Any other id returns false, telling the caller this binding has no such variable.
        if (7 == variableId) {
            setListVm((com.lorlaro.health.modules.breakThrough.vm.BreakThroughListVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the vm with no registration and no dirty flag, since no expression reads it.
     */
    public void setListVm(@Nullable com.lorlaro.health.modules.breakThrough.vm.BreakThroughListVm ListVm) {
        this.mListVm = ListVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeListVm((com.lorlaro.health.modules.breakThrough.vm.BreakThroughListVm) object, fieldId);
        }
        return false;
    }
    private boolean onChangeListVm(com.lorlaro.health.modules.breakThrough.vm.BreakThroughListVm ListVm, int fieldId) {
        // A change reported under BR._all marks 0x1 and returns true; a single property id returns
        // false and leaves the flags as they are.
        if (fieldId == com.lorlaro.health.BR._all) {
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listVm
        flag 1 (0x2L): null
    flag mapping end*/
}
