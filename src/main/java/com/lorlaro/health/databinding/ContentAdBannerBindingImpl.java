/*
 * Builds the ad banner binding. mapBindings fills a two-slot array: slot 0 is the RelativeLayout
 * root and slot 1 is the banner_ad view, which the constructor passes to the base as an XBanner.
 * mDirtyFlags, guarded by synchronized(this), is set by invalidateAll and onChangeHomeVm and
 * cleared by executeBindings; setHomeVm only stores the field.
 */
package com.lorlaro.health.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorlaro.health.R;

/**
 * Nothing in content_ad_banner reads homeVm; HomeFragmentVm fills and wires bannerAd itself.
 */
public class ContentAdBannerBindingImpl extends ContentAdBannerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // banner_ad is the only id'd view, which is why mapBindings gets 2 slots.
        sViewsWithIds.put(R.id.banner_ad, 1);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ContentAdBannerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ContentAdBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves local field 0, the case onFieldChange handles; bindings[1] must hold an
        // XBanner or the cast fails.
        super(bindingComponent, root, 1
            , (com.lorlaro.health.common.views.banner.XBanner) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags root so a later bind on the same view returns this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending flags with flag 1 alone; hasPendingBindings stays true
                // until executeBindings runs.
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
        // Id 3 routes to setHomeVm and returns true, and other ids return false. A value that is
        // not a HomeFragmentVm throws ClassCastException.
        if (3 == variableId) {
            setHomeVm((com.lorlaro.health.modules.main.vm.HomeFragmentVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the vm with no registration and no dirty flag, since no expression reads it.
     */
    public void setHomeVm(@Nullable com.lorlaro.health.modules.main.vm.HomeFragmentVm HomeVm) {
        this.mHomeVm = HomeVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHomeVm((com.lorlaro.health.modules.main.vm.HomeFragmentVm) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHomeVm(com.lorlaro.health.modules.main.vm.HomeFragmentVm HomeVm, int fieldId) {
        // Only a whole-object notification marks flag 0 and asks the base for a rebind.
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
            // With no expressions, executing bindings just clears the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): homeVm
        flag 1 (0x2L): null
    flag mapping end*/
}
