/*
 * Declares the login screen's typed view handles and its loginvm variable, plus the static
 * factories that create them. Every inflate and bind overload resolves to
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_login. The library returns the
 * concrete subclass, whose constructor fills the final view fields once. Overloads without a
 * component pass DataBindingUtil.getDefaultComponent(). setLoginvm is left to the subclass, while
 * getLoginvm only reads the protected field.
 */
package com.lorlaro.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorlaro.health.R;
import com.lorlaro.health.common.views.CustomeEditText;
import com.lorlaro.health.common.views.MyToolBar;
import com.lorlaro.health.modules.login.vm.LoginVm;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binding for activity_login. It exposes every view that has an id and the loginvm variable; the
 * layout has no binding expressions, so LoginActivity wires all listeners itself.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
    /**
     * Each public view field is assigned once in the constructor and never reassigned, so a
     * reference a listener keeps stays valid for the binding's lifetime.
     */
    @NonNull
    public final AppBarLayout alMain;

    /**
     * etName and etPassword share a type and sit next to each other in the constructor, so
     * swapping the two arguments still compiles but crosses the two inputs.
     */
    @NonNull
    public final CustomeEditText etName;

    @NonNull
    public final CustomeEditText etPassword;

    @NonNull
    public final TextView textVersion;

    @NonNull
    public final MyToolBar toolbar;

    @NonNull
    public final TextView toolbarTitle;

    @NonNull
    public final TextView tvCheckAccount;

    @NonNull
    public final TextView tvChushi;

    @NonNull
    public final TextView tvForget;

    @NonNull
    public final TextView tvLogin;

    /**
     * The binding keeps no visible or hidden state for this view; whoever handles its clicks must
     * track that state.
     */
    @NonNull
    public final TextView tvPassVisiable;

    @NonNull
    public final TextView tvToregist;

    @NonNull
    public final View vAccountLine;

    /**
     * Null until setLoginvm is called.
     */
    @Bindable
    protected LoginVm mLoginvm;

    /**
     * The view parameters must stay in the same order as the casts in the Impl constructor.
     */
    protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout alMain, CustomeEditText etName, CustomeEditText etPassword,
        TextView textVersion, MyToolBar toolbar, TextView toolbarTitle, TextView tvCheckAccount,
        TextView tvChushi, TextView tvForget, TextView tvLogin, TextView tvPassVisiable,
        TextView tvToregist, View vAccountLine) {
        // _localFieldCount sizes the base class's table of observed fields;
        // ActivityLoginBindingImpl passes 1.
        super(_bindingComponent, _root, _localFieldCount);
        this.alMain = alMain;
        this.etName = etName;
        this.etPassword = etPassword;
        this.textVersion = textVersion;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.tvCheckAccount = tvCheckAccount;
        this.tvChushi = tvChushi;
        this.tvForget = tvForget;
        this.tvLogin = tvLogin;
        this.tvPassVisiable = tvPassVisiable;
        this.tvToregist = tvToregist;
        this.vAccountLine = vAccountLine;
    }

    /**
     * The subclass decides what storing the variable does; ActivityLoginBindingImpl only assigns
     * mLoginvm and schedules no rebind.
     */
    public abstract void setLoginvm(@Nullable LoginVm loginvm);

    @Nullable
    public LoginVm getLoginvm() {
        return mLoginvm;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_login, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_login into root, attaching only if attachToRoot is true, and returns
        // the binding the library created for the new root view.
        return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root gets no layout params from a container, and the caller
        // must add getRoot() to a view tree.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_login, null, false, component)
     */
    @NonNull
    @Deprecated
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view) {
        // Fills in the default component; both bind overloads end in ViewDataBinding.bind with the
        // activity_login id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @NonNull
    @Deprecated
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an activity_login layout.
        return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
    }
}
