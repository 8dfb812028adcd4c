/*
 * Declares the view holder for activity_shangxi_task_viewpager. It exposes eleven views: the app
 * bar, toolbar and title, two filter-time rows with a time label and a filter icon, a divider
 * line, the tab indicator, the ViewPager and the CoordinatorLayout that holds them. A bindable
 * ShangxiTaskVm is stored under the name homeworkVm. Four inflate overloads create the tree from
 * that layout and two bind overloads attach to an existing one. The overloads without a component
 * pass DataBindingUtil's default to the ones that take it. Subclasses supply the views through the
 * protected constructor and implement setHomeworkVm, which getHomeworkVm mirrors.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.lorlaro.health.R;
import com.lorlaro.health.common.views.MyToolBar;
import com.lorlaro.health.modules.myHomeWork.vm.ShangxiTaskVm;
import com.google.android.material.appbar.AppBarLayout;

import magicindicator.MagicIndicator;

public abstract class ActivityShangxiTaskViewpagerBinding extends ViewDataBinding {
    /**
     * Every view field is final and non-null, set once by the constructor, so callers may use the
     * views right after inflate or bind.
     */
    @NonNull
    public final AppBarLayout alMain;

    @NonNull
    public final ImageView ivFliter;

    @NonNull
    public final CoordinatorLayout linHomeWordParent;

    @NonNull
    public final View line1;

    @NonNull
    public final LinearLayout llFliteTime;

    @NonNull
    public final LinearLayout llFliteTime2;

    @NonNull
    public final MagicIndicator tabLayout;

    @NonNull
    public final MyToolBar toolbar;

    @NonNull
    public final TextView toolbarTitle;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final ViewPager viewpager;

    /**
     * The view model field is named homeworkVm although its type is ShangxiTaskVm. Callers must
     * use setHomeworkVm and getHomeworkVm. It is null until the subclass's setter stores a value.
     */
    @Bindable
    protected ShangxiTaskVm mHomeworkVm;

    /**
     * The parameter order here is the contract with the subclass. The subclass passes its resolved
     * views in exactly this sequence, so reordering either side mixes up the fields.
     */
    protected ActivityShangxiTaskViewpagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout alMain, ImageView ivFliter, CoordinatorLayout linHomeWordParent,
        View line1, LinearLayout llFliteTime, LinearLayout llFliteTime2,
        MagicIndicator tabLayout,
        MyToolBar toolbar, TextView toolbarTitle,
        TextView tvTime, ViewPager viewpager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alMain = alMain;
        this.ivFliter = ivFliter;
        this.linHomeWordParent = linHomeWordParent;
        this.line1 = line1;
        this.llFliteTime = llFliteTime;
        this.llFliteTime2 = llFliteTime2;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.tvTime = tvTime;
        this.viewpager = viewpager;
    }

    /**
     * Abstract so the concrete binding chooses what else happens when the model is set, such as
     * scheduling a rebind.
     */
    public abstract void setHomeworkVm(@Nullable ShangxiTaskVm homeworkVm);

    @Nullable
    public ShangxiTaskVm getHomeworkVm() {
        return mHomeworkVm;
    }

    @NonNull
    public static ActivityShangxiTaskViewpagerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component and delegates, so all inflate routes meet at
        // inflateInternal with the same layout id.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_shangxi_task_viewpager, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static ActivityShangxiTaskViewpagerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the tree is added to root as well as returned wrapped in the
        // binding.
        return ViewDataBinding.<ActivityShangxiTaskViewpagerBinding>inflateInternal(inflater, R.layout.activity_shangxi_task_viewpager, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityShangxiTaskViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_shangxi_task_viewpager, null, false, component)
     */
    @NonNull
    @Deprecated
    public static ActivityShangxiTaskViewpagerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Uses no parent, so layout parameters from the XML root are not resolved against a
        // container. The caller must attach getRoot() itself.
        return ViewDataBinding.<ActivityShangxiTaskViewpagerBinding>inflateInternal(inflater, R.layout.activity_shangxi_task_viewpager, null, false, component);
    }

    @NonNull
    public static ActivityShangxiTaskViewpagerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @NonNull
    @Deprecated
    public static ActivityShangxiTaskViewpagerBinding bind(@NonNull View view,
        @Nullable Object component) {
        // Passing the layout id lets the base class pick the binding for this layout. The cast
        // only succeeds for views inflated from activity_shangxi_task_viewpager.
        return (ActivityShangxiTaskViewpagerBinding)bind(component, view, R.layout.activity_shangxi_task_viewpager);
    }
}
