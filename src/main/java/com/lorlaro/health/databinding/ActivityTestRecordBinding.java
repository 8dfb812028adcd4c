/*
 * Declares the view holder for the activity_test_record layout, which shows the user's test
 * records. It exposes the CoordinatorLayout root, the app bar, toolbar and title, a friend-setting
 * image, a date-picking row, the tab indicator and the ViewPager. A bindable TestRecordVm is
 * stored under the name recordVm. The inflate overloads create the tree from the layout and the
 * bind overloads wrap an existing one. Calls without a component use DataBindingUtil's default.
 * Subclasses set the views through the protected constructor and implement setRecordVm, which
 * getRecordVm reads back.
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

import com.lorlaro.health.R;
import com.lorlaro.health.common.views.MyToolBar;
import com.lorlaro.health.modules.performance.vm.TestRecordVm;
import com.google.android.material.appbar.AppBarLayout;

import magicindicator.MagicIndicator;

/**
 * 用户的考试记录
 */
public abstract class ActivityTestRecordBinding extends ViewDataBinding {
    /**
     * The views are final and non-null once constructed. The date row rlCheckDate is the one the
     * concrete binding attaches a click handler to.
     */
    @NonNull
    public final AppBarLayout alMain;

    @NonNull
    public final ImageView imageToFriendSetting;

    @NonNull
    public final CoordinatorLayout kaoShiParent;

    @NonNull
    public final RelativeLayout rlCheckDate;

    @NonNull
    public final MagicIndicator tabLayout;

    @NonNull
    public final MyToolBar toolbar;

    @NonNull
    public final TextView toolbarTitle;

    @NonNull
    public final ViewPager viewpager;

    /**
     * Stays null until setRecordVm runs. The click handler in the concrete binding reads this
     * field when a click happens, so it sees whatever value was last set.
     */
    @Bindable
    protected TestRecordVm mRecordVm;

    /**
     * The view arguments must arrive in this order. _localFieldCount is how many observable
     * objects the base class tracks for this layout.
     */
    protected ActivityTestRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout alMain, ImageView imageToFriendSetting, CoordinatorLayout kaoShiParent, RelativeLayout rlCheckDate,
        MagicIndicator tabLayout, MyToolBar toolbar, TextView toolbarTitle, ViewPager viewpager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alMain = alMain;
        this.imageToFriendSetting = imageToFriendSetting;
        this.kaoShiParent = kaoShiParent;
        this.rlCheckDate = rlCheckDate;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.viewpager = viewpager;
    }

    /**
     * The concrete setter also registers the model for change tracking and schedules a rebind.
     */
    public abstract void setRecordVm(@Nullable TestRecordVm recordVm);

    @Nullable
    public TestRecordVm getRecordVm() {
        return mRecordVm;
    }

    @NonNull
    public static ActivityTestRecordBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Defers to the overload that takes a component, giving it DataBindingUtil's default.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_test_record, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static ActivityTestRecordBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All inflate overloads end here with the same layout id, so each one returns a binding
        // for activity_test_record.
        return ViewDataBinding.<ActivityTestRecordBinding>inflateInternal(inflater, R.layout.activity_test_record, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityTestRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_test_record, null, false, component)
     */
    @NonNull
    @Deprecated
    public static ActivityTestRecordBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Returns a tree with no parent. The caller adds getRoot() to a container itself.
        return ViewDataBinding.<ActivityTestRecordBinding>inflateInternal(inflater, R.layout.activity_test_record, null, false, component);
    }

    @NonNull
    public static ActivityTestRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @NonNull
    @Deprecated
    public static ActivityTestRecordBinding bind(@NonNull View view, @Nullable Object component) {
        // The base class chooses the binding by layout id. The cast holds only for a view that
        // came from activity_test_record.
        return (ActivityTestRecordBinding)bind(component, view, R.layout.activity_test_record);
    }
}
