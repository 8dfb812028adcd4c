/*
 * Binds the fragment_chuangguan layout: a list and two text views as final fields, plus a
 * BreakThroughListVm slot. New trees come from inflateInternal with R.layout.fragment_chuangguan,
 * and existing ones from the base bind. Every short overload forwards to its component-taking
 * sibling with DataBindingUtil's default component. The view fields never change after
 * construction, while mListVm is read by getListVm and written through the abstract setter.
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

import com.easyrecyclerview.EasyRecyclerView;
import com.lorlaro.health.R;
import com.lorlaro.health.modules.breakThrough.vm.BreakThroughListVm;

/**
 * Binding for fragment_chuangguan, the difficulty levels of one game item. It exposes the id'd
 * views and the listVm variable.
 */
public abstract class FragmentChuangguanBinding extends ViewDataBinding {
    @NonNull
    public final EasyRecyclerView recyclerView;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final TextView tvTopType;

    /**
     * Null until setListVm is called.
     */
    @Bindable
    protected BreakThroughListVm mListVm;

    /**
     * Takes recyclerView, tvTip and tvTopType in the same order as the fields. The base class uses
     * _localFieldCount to size its observer table.
     */
    protected FragmentChuangguanBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EasyRecyclerView recyclerView,
        TextView tvTip,
        TextView tvTopType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.tvTip = tvTip;
        this.tvTopType = tvTopType;
    }

    /**
     * Abstract; getListVm returns whatever the implementing subclass keeps in mListVm. Passing
     * null is allowed.
     */
    public abstract void setListVm(@Nullable BreakThroughListVm listVm);

    @Nullable
    public BreakThroughListVm getListVm() {
        return mListVm;
    }

    @NonNull
    public static FragmentChuangguanBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Example: inflate(inflater, container, false) becomes inflate(inflater, container, false,
        // defaultComponent) and then inflateInternal. The container provides layout params but
        // does not receive the view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_chuangguan, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static FragmentChuangguanBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentChuangguanBinding>inflateInternal(inflater, R.layout.fragment_chuangguan, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentChuangguanBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes through the overload that supplies a null parent and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_chuangguan, null, false, component)
     */
    @NonNull
    @Deprecated
    public static FragmentChuangguanBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<FragmentChuangguanBinding>inflateInternal(inflater, R.layout.fragment_chuangguan, null, false, component);
    }

    @NonNull
    public static FragmentChuangguanBinding bind(@NonNull View view) {
        // Uses the default component; bind(view, component) then looks up the binding for
        // R.layout.fragment_chuangguan.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @NonNull
    @Deprecated
    public static FragmentChuangguanBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a fragment_chuangguan layout.
        return (FragmentChuangguanBinding)bind(component, view, R.layout.fragment_chuangguan);
    }
}
