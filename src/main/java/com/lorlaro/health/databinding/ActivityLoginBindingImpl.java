/*
 * Finds the login layout's views and keeps dirty state for a binding that has no expressions. The
 * static id table tells mapBindings which slot each id'd view fills, and the private constructor
 * casts those slots into the base fields. mDirtyFlags is guarded by synchronized(this):
 * invalidateAll sets a bit and requests a rebind, and executeBindings clears every bit.
 */
package com.lorlaro.health.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorlaro.health.R;

/**
 * Nothing in activity_login reads loginvm, so this binding only finds the views and tracks dirty
 * state.
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, found by its layout tag. The id'd views take slots 1 to 13 in
        // document order, so the array size is 14.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.al_main, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.et_name, 4);
        sViewsWithIds.put(R.id.tv_check_account, 5);
        sViewsWithIds.put(R.id.v_account_line, 6);
        sViewsWithIds.put(R.id.et_password, 7);
        sViewsWithIds.put(R.id.tv_pass_visiable, 8);
        sViewsWithIds.put(R.id.tv_chushi, 9);
        sViewsWithIds.put(R.id.tv_login, 10);
        sViewsWithIds.put(R.id.tv_forget, 11);
        sViewsWithIds.put(R.id.tv_toregist, 12);
        sViewsWithIds.put(R.id.text_version, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Adding an id to sViewsWithIds means raising this count and adding a matching cast in the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 gives one observable slot, local field 0, which is what onFieldChange switches on.
        // Casts follow the base parameter order, not slot order: etPassword is slot 7 but the
        // third view argument.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.lorlaro.health.common.views.CustomeEditText) bindings[4]
            , (com.lorlaro.health.common.views.CustomeEditText) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (com.lorlaro.health.common.views.MyToolBar) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[6]
            );
        // Slot 0 is the root; the layout's root must be a LinearLayout or this cast fails.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags root with this binding so a later bind on the same view returns it instead of
        // building another.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending flag 0 is dropped and only flag 1 (0x2)
                // remains, which still counts as pending.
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
        // setVariable(8, vm) routes to setLoginvm and returns true; any other id returns false and
        // changes nothing. A value that is not a LoginVm throws ClassCastException.
        if (8 == variableId) {
            setLoginvm((com.lorlaro.health.modules.login.vm.LoginVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the vm with no registration and no dirty flag, since no expression reads it.
     */
    public void setLoginvm(@Nullable com.lorlaro.health.modules.login.vm.LoginVm Loginvm) {
        this.mLoginvm = Loginvm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoginvm((com.lorlaro.health.modules.login.vm.LoginVm) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoginvm(com.lorlaro.health.modules.login.vm.LoginVm Loginvm, int fieldId) {
        // Only a whole-object change, BR._all, sets flag 0 and returns true so the base requests a
        // rebind; a single-property change returns false.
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
            // No expression is evaluated, so a rebind only clears the flags and hasPendingBindings
            // then returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loginvm
        flag 1 (0x2L): null
    flag mapping end*/
}
