/*
 * Binds the fragment_review_record layout, which has one list view, to a ReviewRecordFragmentVm
 * slot. The inflate overloads end in inflateInternal with R.layout.fragment_review_record, and the
 * bind overloads end in the base bind for a root already inflated. Overloads that lack a component
 * use DataBindingUtil's default. The list field is final, and mReviewRecordVm is written through
 * the abstract setter and read by the getter.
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
import com.lorlaro.health.modules.performance.vm.ReviewRecordFragmentVm;

/**
 * Binding for fragment_review_record, one review record list page. It exposes the list and the
 * reviewRecordVm variable.
 */
public abstract class FragmentReviewRecordBinding extends ViewDataBinding {
    @NonNull
    public final EasyRecyclerView recyclerView;

    /**
     * Null until setReviewRecordVm is called.
     */
    @Bindable
    protected ReviewRecordFragmentVm mReviewRecordVm;

    /**
     * Keeps the list view located in the tree. _localFieldCount sets how many observed fields the
     * base class can register.
     */
    protected FragmentReviewRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EasyRecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    /**
     * Abstract; getReviewRecordVm reads mReviewRecordVm, which holds a value passed here only
     * after the implementing subclass stores it. Null is allowed.
     */
    public abstract void setReviewRecordVm(@Nullable ReviewRecordFragmentVm reviewRecordVm);

    @Nullable
    public ReviewRecordFragmentVm getReviewRecordVm() {
        return mReviewRecordVm;
    }

    @NonNull
    public static FragmentReviewRecordBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // For example, inflate(inflater, parent, false) passes the default component to the
        // four-argument overload. There parent lends layout params without receiving the view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_review_record, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static FragmentReviewRecordBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentReviewRecordBinding>inflateInternal(inflater, R.layout.fragment_review_record, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentReviewRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // Routes to the overload that uses a null parent and attachToRoot false, so the root is
        // returned unattached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_review_record, null, false, component)
     */
    @NonNull
    @Deprecated
    public static FragmentReviewRecordBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<FragmentReviewRecordBinding>inflateInternal(inflater, R.layout.fragment_review_record, null, false, component);
    }

    @NonNull
    public static FragmentReviewRecordBinding bind(@NonNull View view) {
        // Delegates with DataBindingUtil's default component, which is null until
        // setDefaultComponent sets one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @NonNull
    @Deprecated
    public static FragmentReviewRecordBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a fragment_review_record layout.
        return (FragmentReviewRecordBinding)bind(component, view, R.layout.fragment_review_record);
    }
}
