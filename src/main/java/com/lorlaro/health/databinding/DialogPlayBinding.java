/*
 * Wraps the dialog_play layout as a ViewDataBinding that exposes nothing but its root. Each
 * factory reaches either inflateInternal for R.layout.dialog_play or the base bind for an existing
 * view. The shorter overloads fill in DataBindingUtil's default component and, where no parent is
 * given, a null parent.
 */
package com.lorlaro.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorlaro.health.R;

/**
 * Binding for dialog_play. The layout declares no variables and no view ids.
 */
public abstract class DialogPlayBinding extends ViewDataBinding {
    /**
     * Only forwards to ViewDataBinding. _localFieldCount sizes the base class's table of observed
     * fields; there are no view fields to assign.
     */
    protected DialogPlayBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static DialogPlayBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated root is added to root; with false, root only lends
        // its layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_play, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static DialogPlayBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogPlayBinding>inflateInternal(inflater, R.layout.dialog_play, root, attachToRoot, component);
    }

    @NonNull
    public static DialogPlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_play, null, false, component)
     */
    @NonNull
    @Deprecated
    public static DialogPlayBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent with attachToRoot false returns a root that has no parent and whose XML
        // layout params are not applied.
        return ViewDataBinding.<DialogPlayBinding>inflateInternal(inflater, R.layout.dialog_play, null, false, component);
    }

    @NonNull
    public static DialogPlayBinding bind(@NonNull View view) {
        // Uses DataBindingUtil's default component, which stays null unless setDefaultComponent
        // has been called.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @NonNull
    @Deprecated
    public static DialogPlayBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a dialog_play layout.
        return (DialogPlayBinding)bind(component, view, R.layout.dialog_play);
    }
}
