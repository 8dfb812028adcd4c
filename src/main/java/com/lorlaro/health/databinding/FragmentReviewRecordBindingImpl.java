/*
 * Turns an inflated fragment_review_record tree into a binding: the constructors map the root
 * LinearLayout and the list view into slots, pass the list to the base class and schedule a first
 * rebind. Dirty state is one long, mDirtyFlags, read and written only under this object's monitor.
 * invalidateAll sets bit 0x2, a whole-object change on local field 0 sets bit 0x1, and
 * executeBindings clears every bit. The vm given through setVariable or setReviewRecordVm is only
 * stored.
 */
package com.lorlaro.health.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorlaro.health.R;

/**
 * Nothing in fragment_review_record reads reviewRecordVm, so this binding only finds the list and
 * tracks dirty state.
 */
public class FragmentReviewRecordBindingImpl extends FragmentReviewRecordBinding  {

    /**
     * Null because the layout resolves no included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Puts the list's view id in slot 1; slot 0 is the root, which is why mapBindings is asked
        // for 2 slots.
        sViewsWithIds.put(R.id.recyclerView, 1);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentReviewRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentReviewRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields, matching the single case that
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (com.easyrecyclerview.EasyRecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag once mapBindings has read it; setRootTag then tags the root
        // with this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so bits left by the all-ones start value or by change
                // events are replaced by 0x2 alone.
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
        if (10 == variableId) {
            setReviewRecordVm((com.lorlaro.health.modules.performance.vm.ReviewRecordFragmentVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the vm with no registration and no dirty flag, since no expression reads it.
     */
    public void setReviewRecordVm(@Nullable com.lorlaro.health.modules.performance.vm.ReviewRecordFragmentVm ReviewRecordVm) {
        this.mReviewRecordVm = ReviewRecordVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeReviewRecordVm((com.lorlaro.health.modules.performance.vm.ReviewRecordFragmentVm) object, fieldId);
        }
        return false;
    }
    private boolean onChangeReviewRecordVm(com.lorlaro.health.modules.performance.vm.ReviewRecordFragmentVm ReviewRecordVm, int fieldId) {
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
            // There are no expressions to write into views, so a pass only zeroes the flags;
            // hasPendingBindings then returns false until the next invalidateAll or change event.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): reviewRecordVm
        flag 1 (0x2L): null
    flag mapping end*/
}
