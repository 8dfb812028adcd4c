/*
 * Concrete binding for activity_break_through_tree. A static table assigns each id'd view a slot,
 * and mapBindings fills a four-slot array with the root frame in slot 0. The constructor casts the
 * slots into the parent's fields, clears the root's tag and calls invalidateAll. mDirtyFlags
 * records pending work: bit 0 marks a change to treeVm, and bit 1 is set by invalidateAll. No view
 * reads the view model, so executeBindings only clears the flags.
 */
package com.lorlaro.health.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorlaro.health.R;

public class ActivityBreakThroughTreeBindingImpl extends ActivityBreakThroughTreeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 3 go to the tree list, the back row and the back icon; slot 0 is kept for the
        // root.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.listview_tree, 1);
        sViewsWithIds.put(R.id.ll_back, 2);
        sViewsWithIds.put(R.id.image_back, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityBreakThroughTreeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the slot count: the root plus the three id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityBreakThroughTreeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed local fields; slot 0 is the tree view model, handled in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are replaced by bit 1 alone, which is still nonzero, so
                // hasPendingBindings reports true until executeBindings runs.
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
        // 12 is the generated binding id of treeVm
        if (12 == variableId) {
            setTreeVm((com.lorlaro.health.modules.breakThrough.vm.BreakThroughTreeVm) variable);
        }
        else {
            // Any other id returns false, which tells the caller this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference that getTreeVm returns.
     */
    public void setTreeVm(@Nullable com.lorlaro.health.modules.breakThrough.vm.BreakThroughTreeVm TreeVm) {
        this.mTreeVm = TreeVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTreeVm((com.lorlaro.health.modules.breakThrough.vm.BreakThroughTreeVm) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTreeVm(com.lorlaro.health.modules.breakThrough.vm.BreakThroughTreeVm TreeVm, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0 and returns true; any other property id
        // is ignored.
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
            // With no expressions to evaluate, executing just clears every pending bit.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): treeVm
        flag 1 (0x2L): null
    flag mapping end*/
}
