/*
 * Holds nine typed view fields for activity_my_home_work_view_pager plus the homeworkVm variable,
 * and offers the inflate and bind factories that create them. Every factory resolves to
 * ViewDataBinding.inflateInternal or bind with this layout's id. The overloads that lack a
 * component fill in DataBindingUtil.getDefaultComponent(). The concrete subclass hands the views
 * to the protected constructor, which copies them into final fields, and implements setHomeworkVm;
 * getHomeworkVm only reads the protected field.
 */
package com.lorlaro.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.lorlaro.health.R;
import com.lorlaro.health.common.views.MyToolBar;
import com.lorlaro.health.modules.myHomeWork.vm.HomeworkVm;

import magicindicator.MagicIndicator;

/**
 * Binding for activity_my_home_work_view_pager: the general and weekly homework tabs with the
 * date filter and the record icon. HomeworkVm wires the views itself.
 */
public abstract class ActivityMyHomeWorkViewPagerBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout alMain;

    /**
     * imageToFriendSetting and ivLianxiRecord share the ImageView type and sit next to each other
     * in the constructor, so swapped arguments still compile but cross the two icons.
     */
    @NonNull
    public final ImageView imageToFriendSetting;

    @NonNull
    public final ImageView ivLianxiRecord;

    /**
     * Held as a CoordinatorLayout; the view under this id must be one, or the cast in the subclass
     * fails.
     */
    @NonNull
    public final CoordinatorLayout linHomeWordParent;

    @NonNull
    public final RelativeLayout rlCheckDate;

    /**
     * The binding does not connect tabLayout to viewpager; whoever configures the tabs must keep
     * their positions in step.
     */
    @NonNull
    public final MagicIndicator tabLayout;

    @NonNull
    public final MyToolBar toolbar;

    @NonNull
    public final TextView toolbarTitle;

    /**
     * The binding sets no adapter on it.
     */
    @NonNull
    public final ViewPager viewpager;

    /**
     * Null until setHomeworkVm is called.
     */
    @Bindable
    protected HomeworkVm mHomeworkVm;

    /**
     * The view parameters must stay in the same order as the casts in the Impl constructor.
     */
    protected ActivityMyHomeWorkViewPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout alMain,
        ImageView imageToFriendSetting,
        ImageView ivLianxiRecord,
        CoordinatorLayout linHomeWordParent,
        RelativeLayout rlCheckDate,
        MagicIndicator tabLayout,
        MyToolBar toolbar,
        TextView toolbarTitle,
        ViewPager viewpager) {
        // _localFieldCount is supplied by the subclass and sizes the base class's observed-field
        // table.
        super(_bindingComponent, _root, _localFieldCount);
        this.alMain = alMain;
        this.imageToFriendSetting = imageToFriendSetting;
        this.ivLianxiRecord = ivLianxiRecord;
        this.linHomeWordParent = linHomeWordParent;
        this.rlCheckDate = rlCheckDate;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.viewpager = viewpager;
    }

    /**
     * Abstract, so whether storing the vm triggers a rebind is up to the subclass.
     */
    public abstract void setHomeworkVm(@Nullable HomeworkVm homeworkVm);

    @Nullable
    public HomeworkVm getHomeworkVm() {
        return mHomeworkVm;
    }

    @NonNull
    public static ActivityMyHomeWorkViewPagerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, so every inflate path ends in inflateInternal.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_my_home_work_view_pager, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static ActivityMyHomeWorkViewPagerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Attaches the inflated root to root only when attachToRoot is true; the type argument
        // assumes this layout maps to this binding class.
        return ViewDataBinding.<ActivityMyHomeWorkViewPagerBinding>inflateInternal(inflater, R.layout.activity_my_home_work_view_pager, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMyHomeWorkViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no container layout params are applied.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_my_home_work_view_pager, null, false, component)
     */
    @NonNull
    @Deprecated
    public static ActivityMyHomeWorkViewPagerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityMyHomeWorkViewPagerBinding>inflateInternal(inflater, R.layout.activity_my_home_work_view_pager, null, false, component);
    }

    @NonNull
    public static ActivityMyHomeWorkViewPagerBinding bind(@NonNull View view) {
        // Supplies the default component before the cast in the other overload.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @NonNull
    @Deprecated
    public static ActivityMyHomeWorkViewPagerBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a activity_my_home_work_view_pager layout.
        return (ActivityMyHomeWorkViewPagerBinding)bind(component, view, R.layout.activity_my_home_work_view_pager);
    }
}
