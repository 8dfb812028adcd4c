/*
 * Resolves the revision review views into an array of eight slots, using a static table that maps
 * seven view ids to slot numbers, and hands them to the parent constructor. All mutable state is
 * one dirty-flag word guarded by the object's lock. invalidateAll and view-model changes set bits,
 * hasPendingBindings reads them, and executeBindings takes and clears them without writing to any
 * view. setVariable is the untyped entry point and routes one id to setReviewVm.
 */
package com.lorlaro.health.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorlaro.health.R;

public class ActivityRevisionReviewBindingImpl extends ActivityRevisionReviewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is left out because it holds the root LinearLayout. Slots 1 to 7 are the views
        // with ids, which matches the array size 8 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.al_main, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.tab_layout, 4);
        sViewsWithIds.put(R.id.iv_review_record, 5);
        sViewsWithIds.put(R.id.img_review_reward_tips, 6);
        sViewsWithIds.put(R.id.review_viewpager, 7);
    }

    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll narrows the flags to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityRevisionReviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityRevisionReviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots, and slot 0 is the one onFieldChange handles.
        // Indices must match the id table, for example bindings[7] is review_viewpager.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.viewpager.widget.ViewPager) bindings[7]
            , (magicindicator.MagicIndicator) bindings[4]
            , (com.lorlaro.health.common.views.MyToolBar) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the layout tag on the root before setRootTag stores this binding on the view.
        this.main.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags rather than OR-ing into them, so earlier bits are dropped.
                // requestRebind then schedules executeBindings.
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
        // 11 is the id this layout uses for its view model. Any other id returns false so the
        // caller knows the variable is not handled here.
        if (11 == variableId) {
            setReviewVm((com.lorlaro.health.modules.main.vm.ReviewVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setReviewVm(@Nullable com.lorlaro.health.modules.main.vm.ReviewVm ReviewVm) {
        // Only stores the reference. No dirty bit is set and no rebind is requested, so this call
        // alone never leads to executeBindings.
        this.mReviewVm = ReviewVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeReviewVm((com.lorlaro.health.modules.main.vm.ReviewVm) object, fieldId);
        }
        return false;
    }
    private boolean onChangeReviewVm(com.lorlaro.health.modules.main.vm.ReviewVm ReviewVm, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Bit 0x1 marks a change on the view model, and returning true lets the base
                    // class schedule a rebind. Other field ids return false.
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
            // The flags are copied and zeroed under the lock, so bits set during the pass survive
            // for the next one. The copy is not read afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
}
