/*
 * Binds the home-work record layout to a HomeworkRecordVm. setHomeworkRecordVm registers the vm,
 * sets dirty flag 0x1 and requests a rebind. executeBindings takes and clears the flags, and on a
 * full rebind (0x2) attaches one click callback to rlCheckDate. Clicks arrive at
 * _internalCallbackOnClick, which reads the vm when the click happens and calls its click method
 * if a vm is set. Each read and write of mDirtyFlags in these methods happens under
 * synchronized(this).
 */
package com.lorlaro.health.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorlaro.health.R;

/**
 * Implements the click callback so that rl_check_date forwards its clicks to the current
 * homeworkRecordVm.
 */
public class ActivityHomeWorkRecordBindingImpl extends ActivityHomeWorkRecordBinding implements com.lorlaro.health.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root and slot 1 is rlCheckDate, which has a click binding and is found by its
        // tag rather than by id.
        sViewsWithIds = new android.util.SparseIntArray();
        // Each number is a slot in the array that mapBindings fills, and it must match the cast in
        // the constructor. For example, al_main in slot 2 is cast to the AppBarLayout.
        sViewsWithIds.put(R.id.al_main, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.toolbar_title, 4);
        sViewsWithIds.put(R.id.image_to_friend_setting, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback35;

    public ActivityHomeWorkRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the number of slots: the root, rlCheckDate, and the five ids in slots 2 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityHomeWorkRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed local fields, and only field 0, the vm, is ever registered.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.ImageView) bindings[5]
            , (com.easyrecyclerview.EasyRecyclerView) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.lorlaro.health.common.views.MyToolBar) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Removes the binding tags from these views once they have been mapped.
        this.homeWorkParent.setTag(null);
        this.rlCheckDate.setTag(null);
        setRootTag(root);
        // listeners
        mCallback35 = new com.lorlaro.health.generated.callback.OnClickListener(this, 1);
        // Sets flag 0x2, so the first executeBindings attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. A pending 0x1 is dropped, which loses nothing, because
                // executeBindings acts only on 0x2.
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
        // 4 is the variable id of homeworkRecordVm, the same id passed to notifyPropertyChanged.
        // Any other id returns false, telling the caller the variable does not belong to this
        // layout.
        if (4 == variableId) {
            setHomeworkRecordVm((com.lorlaro.health.modules.myHomeWork.vm.HomeworkRecordVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHomeworkRecordVm(@Nullable com.lorlaro.health.modules.myHomeWork.vm.HomeworkRecordVm HomeworkRecordVm) {
        // Slot 0 here matches case 0 in onFieldChange, so changes reported by this vm reach
        // onChangeHomeworkRecordVm.
        updateRegistration(0, HomeworkRecordVm);
        this.mHomeworkRecordVm = HomeworkRecordVm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHomeworkRecordVm((com.lorlaro.health.modules.myHomeWork.vm.HomeworkRecordVm) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHomeworkRecordVm(com.lorlaro.health.modules.myHomeWork.vm.HomeworkRecordVm HomeworkRecordVm, int fieldId) {
        // Only a change of the whole object (BR._all) marks the vm dirty. A single property change
        // returns false and causes no rebind.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under one lock means a change made while bindings run
            // sets them again and leads to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lorlaro.health.modules.myHomeWork.vm.HomeworkRecordVm homeworkRecordVm = mHomeworkRecordVm;
        // The listeners are attached only on a full rebind (0x2). A vm change sets only 0x1 and
        // leaves them in place, because each click reads mHomeworkRecordVm when it happens.
        if ((dirtyFlags & 0x2L) != 0) {
            this.rlCheckDate.setOnClickListener(mCallback35);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // homeworkRecordVm
        com.lorlaro.health.modules.myHomeWork.vm.HomeworkRecordVm homeworkRecordVm = mHomeworkRecordVm;
        // homeworkRecordVm != null
        boolean homeworkRecordVmJavaLangObjectNull = false;

        homeworkRecordVmJavaLangObjectNull = (homeworkRecordVm) != (null);
        if (homeworkRecordVmJavaLangObjectNull) {

            // A click while no vm is set is dropped. callbackArg_0 is the clicked view, and
            // rlCheckDate is the only view that has this callback.
            homeworkRecordVm.click(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): homeworkRecordVm
        flag 1 (0x2L): null
    flag mapping end*/
}
