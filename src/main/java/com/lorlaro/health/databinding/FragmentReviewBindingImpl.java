/*
 * Binds fragment_review and makes its grade and question rows clickable. The constructor maps
 * eight views, creates two click listeners with source ids 1 and 2, and calls invalidateAll, whose
 * 0x2 flag makes the next executeBindings attach them. setReviewVm registers the vm in observable
 * slot 0, sets 0x1 and requests a rebind, while a click is routed through _internalCallbackOnClick
 * to the vm current at that moment. Every later write to mDirtyFlags is made under the binding's
 * lock.
 */
package com.lorlaro.health.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorlaro.health.R;

/**
 * Implements the click callback so that the two picker rows share one routing method. Both call
 * reviewVm.tabOnClick with the clicked view, and the vm tells them apart by its id.
 */
public class FragmentReviewBindingImpl extends FragmentReviewBinding implements com.lorlaro.health.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 to 2 (main, linReviewGrade and linReviewQuestion) are found by their binding tags.
        // The array size is 8, covering slots 0 to 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_review_grade, 3);
        sViewsWithIds.put(R.id.img_review_grade, 4);
        sViewsWithIds.put(R.id.tv_review_question_num, 5);
        sViewsWithIds.put(R.id.img_review_question, 6);
        sViewsWithIds.put(R.id.recyclerview_review_unit, 7);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    /**
     * Reports source id 2 to _internalCallbackOnClick, as mCallback12 reports 1. Both are built
     * once in the constructor and then reused.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback13;

    public FragmentReviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the three tagged layouts in 0 to 2 and the five id'd views in 3 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentReviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Cast order must match the base constructor's parameters; for example, bindings[1]
        // becomes linReviewGrade and bindings[0], the root, becomes main.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // These three were found by their tags, so those tags are cleared once mapping is done.
        this.linReviewGrade.setTag(null);
        this.linReviewQuestion.setTag(null);
        this.main.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new com.lorlaro.health.generated.callback.OnClickListener(this, 1);
        // The second argument is the source id handed back on a click: 1 for the grade row and 2
        // for the question row, as wired in executeBindings.
        mCallback13 = new com.lorlaro.health.generated.callback.OnClickListener(this, 2);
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
        if (11 == variableId) {
            setReviewVm((com.lorlaro.health.modules.main.vm.ReviewFragmentVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setReviewVm(@Nullable com.lorlaro.health.modules.main.vm.ReviewFragmentVm ReviewVm) {
        // Points slot 0 at the new vm, dropping the registration on any earlier one; a null vm
        // just leaves the slot empty.
        updateRegistration(0, ReviewVm);
        this.mReviewVm = ReviewVm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 11 is the same id setVariable accepts, so listeners on this binding learn that reviewVm
        // changed.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeReviewVm((com.lorlaro.health.modules.main.vm.ReviewFragmentVm) object, fieldId);
        }
        return false;
    }
    private boolean onChangeReviewVm(com.lorlaro.health.modules.main.vm.ReviewFragmentVm ReviewVm, int fieldId) {
        // Only a whole-object change (BR._all) sets 0x1 and returns true; changes reported for
        // single properties return false.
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
        // Copies and clears the flags under the lock, so a change that arrives during this pass
        // sets fresh flags for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lorlaro.health.modules.main.vm.ReviewFragmentVm reviewVm = mReviewVm;
        // The listeners are attached only on a full rebind (0x2). A vm change sets only 0x1 and
        // leaves them in place, because each click reads mReviewVm when it happens.
        if ((dirtyFlags & 0x2L) != 0) {
            this.linReviewGrade.setOnClickListener(mCallback12);
            this.linReviewQuestion.setOnClickListener(mCallback13);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // reviewVm
                com.lorlaro.health.modules.main.vm.ReviewFragmentVm reviewVm = mReviewVm;
                // reviewVm != null
                boolean reviewVmJavaLangObjectNull = false;

                // mReviewVm is read once into a local, so the null check and the call see the same
                // vm. With no vm set, the click does nothing.
                reviewVmJavaLangObjectNull = (reviewVm) != (null);
                if (reviewVmJavaLangObjectNull) {

                    reviewVm.tabOnClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // reviewVm
                com.lorlaro.health.modules.main.vm.ReviewFragmentVm reviewVm = mReviewVm;
                // reviewVm != null
                boolean reviewVmJavaLangObjectNull = false;

                reviewVmJavaLangObjectNull = (reviewVm) != (null);
                if (reviewVmJavaLangObjectNull) {

                    // Forwards the question row view, the same way case 1 forwards the grade row.
                    reviewVm.tabOnClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): reviewVm
        flag 1 (0x2L): null
    flag mapping end*/
}
