/*
 * Holds typed references to the named views of the activity_home_work_record layout and a
 * HomeworkRecordVm slot, with static factories that inflate or bind that layout. View fields are
 * final and set once by the constructor, called from a subclass, and the view model setter is
 * abstract. Every inflate overload ends in ViewDataBinding.inflateInternal and every bind overload
 * in ViewDataBinding.bind, keyed on R.layout.activity_home_work_record, with
 * DataBindingUtil.getDefaultComponent() supplied when no component is passed.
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

import com.easyrecyclerview.EasyRecyclerView;
import com.lorlaro.health.R;
import com.lorlaro.health.common.views.MyToolBar;
import com.lorlaro.health.modules.myHomeWork.vm.HomeworkRecordVm;
import com.google.android.material.appbar.AppBarLayout;

public abstract class ActivityHomeWorkRecordBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout alMain;

  @NonNull
  public final CoordinatorLayout homeWorkParent;

  @NonNull
  public final ImageView imageToFriendSetting;

  /**
   * The record list view; this class only holds the reference and puts no data into it.
   */
  @NonNull
  public final EasyRecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlCheckDate;

  @NonNull
  public final MyToolBar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Returned by getHomeworkRecordVm; this class never assigns it, leaving that to a subclass
   * through setHomeworkRecordVm.
   */
  @Bindable
  protected HomeworkRecordVm mHomeworkRecordVm;

  /**
   * _localFieldCount tells the base class how many observable objects the subclass will watch.
   */
  protected ActivityHomeWorkRecordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout alMain, CoordinatorLayout homeWorkParent,
      ImageView imageToFriendSetting, EasyRecyclerView recyclerView, RelativeLayout rlCheckDate,
      MyToolBar toolbar, TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alMain = alMain;
    this.homeWorkParent = homeWorkParent;
    this.imageToFriendSetting = imageToFriendSetting;
    this.recyclerView = recyclerView;
    this.rlCheckDate = rlCheckDate;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  public abstract void setHomeworkRecordVm(@Nullable HomeworkRecordVm homeworkRecordVm);

  @Nullable
  public HomeworkRecordVm getHomeworkRecordVm() {
    return mHomeworkRecordVm;
  }

  /**
   * With attachToRoot true the inflated root is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityHomeWorkRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityHomeWorkRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHomeWorkRecordBinding>inflateInternal(inflater, R.layout.activity_home_work_record, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHomeWorkRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityHomeWorkRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the returned root is detached.
    return ViewDataBinding.<ActivityHomeWorkRecordBinding>inflateInternal(inflater, R.layout.activity_home_work_record, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_home_work_record layout.
   */
  public static ActivityHomeWorkRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityHomeWorkRecordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding that ViewDataBinding.bind returns for this layout id.
    return (ActivityHomeWorkRecordBinding)bind(component, view, R.layout.activity_home_work_record);
  }
}
