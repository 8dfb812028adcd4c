/*
 * Declares the view holder for the activity_revision_review layout, whose views are the app bar,
 * the toolbar and its title, the tab indicator, two images and the ViewPager, together with a
 * bindable ReviewVm. The static inflate overloads build the view tree from that layout, and the
 * bind overloads attach to a tree that is already inflated. Every path ends in a call that takes a
 * binding component, and DataBindingUtil's default is used when none is given. A concrete subclass
 * fills the views through the protected constructor and implements setReviewVm, and getReviewVm
 * reads the stored value back.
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
import androidx.viewpager.widget.ViewPager;

import com.lorlaro.health.R;
import com.lorlaro.health.common.views.MyToolBar;
import com.lorlaro.health.modules.main.vm.ReviewVm;
import com.google.android.material.appbar.AppBarLayout;

import magicindicator.MagicIndicator;

/**
 * 复习
 */
public abstract class ActivityRevisionReviewBinding extends ViewDataBinding {
    /**
     * The view fields are assigned once in the constructor and never reassigned. Each is marked
     * non-null, so callers can use them without checks once inflate or bind has returned.
     */
    @NonNull
    public final AppBarLayout alMain;

    @NonNull
    public final ImageView imgReviewRewardTips;

    @NonNull
    public final ImageView ivReviewRecord;

    @NonNull
    public final LinearLayout main;

    @NonNull
    public final ViewPager reviewViewpager;

    @NonNull
    public final MagicIndicator tabLayout;

    @NonNull
    public final MyToolBar toolbar;

    @NonNull
    public final TextView toolbarTitle;

    /**
     * Holds whatever the subclass's setReviewVm stored. It stays null until then, so getReviewVm
     * may return null.
     */
    @Bindable
    protected ReviewVm mReviewVm;

    /**
     * _localFieldCount tells the base class how many observable slots to track. The views arrive
     * in whatever order the subclass resolves them from its bindings array.
     */
    protected ActivityRevisionReviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout alMain, ImageView imgReviewRewardTips, ImageView ivReviewRecord, LinearLayout main,
        ViewPager reviewViewpager, MagicIndicator tabLayout, MyToolBar toolbar, TextView toolbarTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alMain = alMain;
        this.imgReviewRewardTips = imgReviewRewardTips;
        this.ivReviewRecord = ivReviewRecord;
        this.main = main;
        this.reviewViewpager = reviewViewpager;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
    }

    /**
     * Left abstract so the concrete binding decides whether setting the model also marks views
     * dirty or schedules a rebind.
     */
    public abstract void setReviewVm(@Nullable ReviewVm reviewVm);

    @Nullable
    public ReviewVm getReviewVm() {
        return mReviewVm;
    }

    @NonNull
    public static ActivityRevisionReviewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and defers to the four-argument overload, so both
        // overloads yield the same binding.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_revision_review, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static ActivityRevisionReviewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityRevisionReviewBinding>inflateInternal(inflater, R.layout.activity_revision_review, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityRevisionReviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_revision_review, null, false, component)
     */
    @NonNull
    @Deprecated
    public static ActivityRevisionReviewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With a null parent and attachToRoot false the tree comes back detached, so the caller
        // must add getRoot() to a container itself.
        return ViewDataBinding.<ActivityRevisionReviewBinding>inflateInternal(inflater, R.layout.activity_revision_review, null, false, component);
    }

    @NonNull
    public static ActivityRevisionReviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @NonNull
    @Deprecated
    public static ActivityRevisionReviewBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The layout id tells the base class which binding to build. The cast succeeds only when
        // the view came from activity_revision_review.
        return (ActivityRevisionReviewBinding)bind(component, view, R.layout.activity_revision_review);
    }
}
