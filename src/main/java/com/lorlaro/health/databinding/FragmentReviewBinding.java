/*
 * Declares the binding for fragment_review: the typed views a fragment works with, the reviewVm
 * field, and static helpers that inflate the layout or attach to an existing view. The views are
 * final and set once by the protected constructor, which the Impl calls after mapping the layout.
 * Every inflate and bind variant ends in ViewDataBinding with R.layout.fragment_review, using the
 * default component unless one is passed.
 */
package com.lorlaro.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlaro.health.R;
import com.lorlaro.health.modules.main.vm.ReviewFragmentVm;

/**
 * Binding for fragment_review, the review units of one subject with the grade and question
 * count pickers. It exposes the id'd views and the reviewVm variable.
 */
public abstract class FragmentReviewBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgReviewGrade;

    @NonNull
    public final ImageView imgReviewQuestion;

    /**
     * Grade picker row. The Impl gives it click listener 1, which passes the row to
     * reviewVm.tabOnClick.
     */
    @NonNull
    public final LinearLayout linReviewGrade;

    /**
     * Question count picker row, with click listener 2 in the Impl.
     */
    @NonNull
    public final LinearLayout linReviewQuestion;

    /**
     * The layout's root LinearLayout, which the Impl takes from slot 0 of the mapped array.
     */
    @NonNull
    public final LinearLayout main;

    /**
     * Holds the review units. The Impl takes it from slot 7, found by the recyclerview_review_unit
     * id.
     */
    @NonNull
    public final RecyclerView recyclerviewReviewUnit;

    @NonNull
    public final TextView tvReviewGrade;

    @NonNull
    public final TextView tvReviewQuestionNum;

    /**
     * Null until setReviewVm is called.
     */
    @Bindable
    protected ReviewFragmentVm mReviewVm;

    /**
     * The view parameters must stay in the same order as the casts in the Impl constructor.
     */
    protected FragmentReviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView imgReviewGrade,
        ImageView imgReviewQuestion,
        LinearLayout linReviewGrade,
        LinearLayout linReviewQuestion,
        LinearLayout main,
        RecyclerView recyclerviewReviewUnit,
        TextView tvReviewGrade,
        TextView tvReviewQuestionNum) {
        // Passes the local field count to the base class, which sizes its observable slots from
        // it; the Impl passes 1, for reviewVm.
        super(_bindingComponent, _root, _localFieldCount);
        this.imgReviewGrade = imgReviewGrade;
        this.imgReviewQuestion = imgReviewQuestion;
        this.linReviewGrade = linReviewGrade;
        this.linReviewQuestion = linReviewQuestion;
        this.main = main;
        this.recyclerviewReviewUnit = recyclerviewReviewUnit;
        this.tvReviewGrade = tvReviewGrade;
        this.tvReviewQuestionNum = tvReviewQuestionNum;
    }

    /**
     * The Impl's version registers the vm for change events, marks it dirty and requests a rebind.
     */
    public abstract void setReviewVm(@Nullable ReviewFragmentVm reviewVm);

    @Nullable
    public ReviewFragmentVm getReviewVm() {
        return mReviewVm;
    }

    @NonNull
    public static FragmentReviewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_review, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static FragmentReviewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout params; with true, the inflated view
        // is also added to root.
        return ViewDataBinding.<FragmentReviewBinding>inflateInternal(inflater, R.layout.fragment_review, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentReviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_review, null, false, component)
     */
    @NonNull
    @Deprecated
    public static FragmentReviewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent is given, so the root gets no parent-derived layout params until a container
        // adds it.
        return ViewDataBinding.<FragmentReviewBinding>inflateInternal(inflater, R.layout.fragment_review, null, false, component);
    }

    @NonNull
    public static FragmentReviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @NonNull
    @Deprecated
    public static FragmentReviewBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a fragment_review layout.
        return (FragmentReviewBinding)bind(component, view, R.layout.fragment_review);
    }
}
