/*
 * Resolves eleven views of the task pager layout into slots, using a static table for the ten that
 * have ids, and hands them to the parent constructor. It keeps a lock-guarded dirty-flag word.
 * invalidateAll, view-model changes and hasPendingBindings use that word, and executeBindings
 * empties it without updating any view. setVariable accepts the single variable id of this layout
 * and routes it to setHomeworkVm.
 */
package com.lorlaro.health.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorlaro.health.R;

public class ActivityShangxiTaskViewpagerBindingImpl extends ActivityShangxiTaskViewpagerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 10 follow the table, and slot 0 is the root CoordinatorLayout. The array size
        // 11 passed to mapBindings has to cover the highest index.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.al_main, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.ll_flite_time, 4);
        sViewsWithIds.put(R.id.tv_time, 5);
        sViewsWithIds.put(R.id.iv_fliter, 6);
        sViewsWithIds.put(R.id.ll_flite_time2, 7);
        sViewsWithIds.put(R.id.line_1, 8);
        sViewsWithIds.put(R.id.tab_layout, 9);
        sViewsWithIds.put(R.id.viewpager, 10);
    }

    /**
     * All bits are set at the start, so hasPendingBindings reports true from the moment the object
     * exists.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityShangxiTaskViewpagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityShangxiTaskViewpagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 means one observable slot, which is the view model at slot 0. Indices map back to
        // the id table, for example bindings[8] is line_1 and bindings[10] the viewpager.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.view.View) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (magicindicator.MagicIndicator) bindings[9]
            , (com.lorlaro.health.common.views.MyToolBar) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (androidx.viewpager.widget.ViewPager) bindings[10]
            );
        // Clears the root's layout tag before setRootTag stores this binding on the root view.
        this.linHomeWordParent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all flags with 0x2. No step in executeBindings tests this bit, but it
                // keeps hasPendingBindings true until the pass runs.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The read is under the same lock the writers use, so a write made on another thread is
        // visible here.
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
        // 5 is the id for the homeworkVm variable. Any other id is rejected with false.
        if (5 == variableId) {
            setHomeworkVm((com.lorlaro.health.modules.myHomeWork.vm.ShangxiTaskVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHomeworkVm(@Nullable com.lorlaro.health.modules.myHomeWork.vm.ShangxiTaskVm HomeworkVm) {
        // Stores the model without setting dirty bits or requesting a rebind.
        this.mHomeworkVm = HomeworkVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHomeworkVm((com.lorlaro.health.modules.myHomeWork.vm.ShangxiTaskVm) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHomeworkVm(com.lorlaro.health.modules.myHomeWork.vm.ShangxiTaskVm HomeworkVm, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Field id 0 on the view model sets bit 0x1 and returns true so a rebind gets
                    // scheduled. Any other field id returns false.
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
            // Takes and clears the flags atomically. Afterwards the binding reports no pending
            // work, because no view expression uses the flags.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
}
