/*
 * Gives typed access to the weekly homework layout's five views and one bindable view model. Each
 * static factory ends in one of two library calls: inflateInternal with
 * R.layout.activity_my_home_work, which builds a new view tree, or the base bind, which attaches
 * to a tree already inflated. The shorter overloads only add DataBindingUtil's default component,
 * or a null parent with attachToRoot false.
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
import com.google.android.material.appbar.AppBarLayout;
import com.lorlaro.health.R;
import com.lorlaro.health.common.views.MyToolBar;
import com.lorlaro.health.modules.myHomeWork.vm.WeekHomeWorkVm;

/**
 * Binding for activity_my_home_work, the practices of one weekly homework. It exposes the id'd
 * views and the weekHomeWorkVm variable; WeekHomeWorkVm wires the views itself.
 */
public abstract class ActivityMyHomeWorkBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout alMain;

    @NonNull
    public final EasyRecyclerView recyclerView;

    @NonNull
    public final MyToolBar toolbar;

    @NonNull
    public final TextView toolbarTitle;

    @NonNull
    public final TextView tvHomeworkRecord;

    /**
     * Null until setWeekHomeWorkVm is called.
     */
    @Bindable
    protected WeekHomeWorkVm mWeekHomeWorkVm;

    /**
     * Receives the views already found in the inflated tree, in field order. _localFieldCount is
     * handed to ViewDataBinding, which sizes its table of observed fields from it.
     */
    protected ActivityMyHomeWorkBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout alMain,
        EasyRecyclerView recyclerView,
        MyToolBar toolbar,
        TextView toolbarTitle,
        TextView tvHomeworkRecord) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alMain = alMain;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.tvHomeworkRecord = tvHomeworkRecord;
    }

    /**
     * Abstract here: getWeekHomeWorkVm reads mWeekHomeWorkVm, so the getter shows a value passed
     * in only once the implementing subclass has stored it there. Null is accepted.
     */
    public abstract void setWeekHomeWorkVm(@Nullable WeekHomeWorkVm weekHomeWorkVm);

    @Nullable
    public WeekHomeWorkVm getWeekHomeWorkVm() {
        return mWeekHomeWorkVm;
    }

    @NonNull
    public static ActivityMyHomeWorkBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Trace: inflate(inflater, parent, false) becomes inflate(inflater, parent, false,
        // defaultComponent) and then inflateInternal. With attachToRoot false the parent only
        // supplies layout params, and the caller adds the root view itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_my_home_work, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static ActivityMyHomeWorkBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityMyHomeWorkBinding>inflateInternal(inflater, R.layout.activity_my_home_work, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMyHomeWorkBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the two-argument overload, which passes a null parent and attachToRoot
        // false, so the root comes back unattached and its XML layout params are not applied.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_my_home_work, null, false, component)
     */
    @NonNull
    @Deprecated
    public static ActivityMyHomeWorkBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityMyHomeWorkBinding>inflateInternal(inflater, R.layout.activity_my_home_work, null, false, component);
    }

    @NonNull
    public static ActivityMyHomeWorkBinding bind(@NonNull View view) {
        // The same as bind(view, component) with DataBindingUtil's default component, which is
        // null unless setDefaultComponent was called.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @NonNull
    @Deprecated
    public static ActivityMyHomeWorkBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a activity_my_home_work layout.
        return (ActivityMyHomeWorkBinding)bind(component, view, R.layout.activity_my_home_work);
    }
}
