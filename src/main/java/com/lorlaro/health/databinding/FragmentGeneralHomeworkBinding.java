/*
 * Binds the fragment_general_homework layout, which has one list view, to a HomeworkFragmentVm
 * slot. Building a tree runs inflateInternal with R.layout.fragment_general_homework, and wrapping
 * an existing root runs the base bind. The overloads without a component take DataBindingUtil's
 * default one. recyclerView is fixed at construction; mHomeworkVm changes only through the
 * abstract setter and is read by getHomeworkVm.
 */
package com.lorlaro.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.easyrecyclerview.EasyRecyclerView;
import com.lorlaro.health.R;
import com.lorlaro.health.modules.myHomeWork.vm.HomeworkFragmentVm;

/**
 * Binding for fragment_general_homework, one homework list page. It exposes the list and the
 * homeworkVm variable.
 */
public abstract class FragmentGeneralHomeworkBinding extends ViewDataBinding {
    @NonNull
    public final EasyRecyclerView recyclerView;

    /**
     * Null until setHomeworkVm is called.
     */
    @Bindable
    protected HomeworkFragmentVm mHomeworkVm;

    /**
     * Stores the list found in the inflated tree. _localFieldCount tells ViewDataBinding how many
     * observed fields to track.
     */
    protected FragmentGeneralHomeworkBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EasyRecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    /**
     * Abstract, and null is accepted; getHomeworkVm shows the new value only once the implementing
     * subclass writes it to mHomeworkVm.
     */
    public abstract void setHomeworkVm(@Nullable HomeworkFragmentVm homeworkVm);

    @Nullable
    public HomeworkFragmentVm getHomeworkVm() {
        return mHomeworkVm;
    }

    @NonNull
    public static FragmentGeneralHomeworkBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Trace: inflate(inflater, parent, true) becomes inflate(inflater, parent, true,
        // defaultComponent) and then inflateInternal, which adds the root to parent because
        // attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_general_homework, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static FragmentGeneralHomeworkBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentGeneralHomeworkBinding>inflateInternal(inflater, R.layout.fragment_general_homework, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentGeneralHomeworkBinding inflate(@NonNull LayoutInflater inflater) {
        // Ends in the two-argument overload, so the root has no parent and its XML layout params
        // are dropped.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_general_homework, null, false, component)
     */
    @NonNull
    @Deprecated
    public static FragmentGeneralHomeworkBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<FragmentGeneralHomeworkBinding>inflateInternal(inflater, R.layout.fragment_general_homework, null, false, component);
    }

    @NonNull
    public static FragmentGeneralHomeworkBinding bind(@NonNull View view) {
        // The default component is null unless DataBindingUtil.setDefaultComponent was called.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @NonNull
    @Deprecated
    public static FragmentGeneralHomeworkBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a fragment_general_homework layout.
        return (FragmentGeneralHomeworkBinding)bind(component, view, R.layout.fragment_general_homework);
    }
}
