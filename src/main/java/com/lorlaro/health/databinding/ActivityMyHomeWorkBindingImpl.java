/*
 * Maps the five id'd views of activity_my_home_work into a six-slot bindings array and casts them
 * into the base fields. The only state is mDirtyFlags, read and written under synchronized(this).
 * invalidateAll and onChangeWeekHomeWorkVm set bits and executeBindings clears them;
 * setWeekHomeWorkVm touches none.
 */
package com.lorlaro.health.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorlaro.health.R;

/**
 * Nothing in activity_my_home_work reads weekHomeWorkVm, so this binding only finds the views and
 * tracks dirty state.
 */
public class ActivityMyHomeWorkBindingImpl extends ActivityMyHomeWorkBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.al_main, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.tv_homework_record, 4);
        // recyclerView is slot 5, the last id, so mapBindings is given 6 slots: the root plus
        // five.
        sViewsWithIds.put(R.id.recyclerView, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMyHomeWorkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityMyHomeWorkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor, so recyclerView, which is slot 5, is the
        // second view passed. The 1 reserves local field 0 for onFieldChange.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.easyrecyclerview.EasyRecyclerView) bindings[5]
            , (com.lorlaro.health.common.views.MyToolBar) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // The root must be a LinearLayout for this cast to succeed.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Lets a later bind or getBinding on the same root return this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 1 is set here. It feeds no expression, but it keeps hasPendingBindings
                // true until the scheduled executeBindings runs.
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
        // Only id 14 is accepted. For example, setVariable(14, vm) stores vm and returns true,
        // while setVariable(3, vm) returns false.
        if (14 == variableId) {
            setWeekHomeWorkVm((com.lorlaro.health.modules.myHomeWork.vm.WeekHomeWorkVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the vm with no registration and no dirty flag, since no expression reads it.
     */
    public void setWeekHomeWorkVm(@Nullable com.lorlaro.health.modules.myHomeWork.vm.WeekHomeWorkVm WeekHomeWorkVm) {
        this.mWeekHomeWorkVm = WeekHomeWorkVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeWeekHomeWorkVm((com.lorlaro.health.modules.myHomeWork.vm.WeekHomeWorkVm) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWeekHomeWorkVm(com.lorlaro.health.modules.myHomeWork.vm.WeekHomeWorkVm WeekHomeWorkVm, int fieldId) {
        // A per-property notification returns false, so the base requests no rebind for it.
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
            // Clearing the word without evaluating anything is enough, since the layout has no
            // expressions.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): weekHomeWorkVm
        flag 1 (0x2L): null
    flag mapping end*/
}
