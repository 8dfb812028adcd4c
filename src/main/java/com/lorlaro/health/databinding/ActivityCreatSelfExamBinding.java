/*
 * Holds typed references to every named view of the activity_creat_self_exam layout and a slot for
 * its CreatSelfExamVm, and offers static ways to get such an object from a LayoutInflater or an
 * existing View. The abstract class only stores what it is handed: all view fields are final and
 * set once by the constructor, which the concrete subclass calls after locating the views. Every
 * inflate overload ends in ViewDataBinding.inflateInternal and every bind overload in
 * ViewDataBinding.bind, both keyed on R.layout.activity_creat_self_exam, and the overloads without
 * a component argument substitute DataBindingUtil.getDefaultComponent(). The view model setter is
 * left abstract so the subclass can register the model for change notifications before storing it.
 */
package com.lorlaro.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorlaro.health.R;
import com.lorlaro.health.common.views.MyListView;
import com.lorlaro.health.common.views.MyScrollView;
import com.lorlaro.health.common.views.MyToolBar;
import com.lorlaro.health.modules.practice.vm.CreatSelfExamVm;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Callers work with this type; the instance returned by inflate or bind is the concrete binding,
 * which also attaches the click listeners.
 */
public abstract class ActivityCreatSelfExamBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout alMain;

  @NonNull
  public final ImageView ivArtUnit;

  @NonNull
  public final ImageView ivBook;

  @NonNull
  public final ImageView ivExamDif;

  @NonNull
  public final ImageView ivGrade;

  @NonNull
  public final ImageView ivMusicUnit;

  @NonNull
  public final ImageView ivScoure;

  @NonNull
  public final ImageView ivSeme;

  @NonNull
  public final ImageView ivType;

  /**
   * The concrete binding routes a tap on this row, as on llAddMusciQuestion below, to the view
   * model's add-question popup for its subject.
   */
  @NonNull
  public final LinearLayout llAddArtQuestion;

  @NonNull
  public final LinearLayout llAddMusciQuestion;

  @NonNull
  public final LinearLayout llChoseArtUnit;

  @NonNull
  public final LinearLayout llChoseMusicUnit;

  @NonNull
  public final LinearLayout llExamArt;

  @NonNull
  public final LinearLayout llExamMusic;

  @NonNull
  public final MyListView lvArtQuestion;

  @NonNull
  public final MyListView lvMusicQuestion;

  @NonNull
  public final MyScrollView myScrollview;

  /**
   * Root view of the layout; the concrete binding fills it from slot 0 of its view array.
   */
  @NonNull
  public final CoordinatorLayout parent;

  /**
   * The eight RelativeLayout rows from here to rlExamType each open a chooser popup on the view
   * model when tapped; the TextViews beside them are only referenced here, and no binding pass
   * sets their text.
   */
  @NonNull
  public final RelativeLayout rlExamArtUnit;

  @NonNull
  public final RelativeLayout rlExamBook;

  @NonNull
  public final RelativeLayout rlExamDif;

  @NonNull
  public final RelativeLayout rlExamGrade;

  @NonNull
  public final RelativeLayout rlExamMusicUnit;

  @NonNull
  public final RelativeLayout rlExamScoure;

  @NonNull
  public final RelativeLayout rlExamSeme;

  @NonNull
  public final RelativeLayout rlExamType;

  @NonNull
  public final MyToolBar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvArt;

  /**
   * A tap on this text calls the view model's OrganizeData, unlike the rows, which only open
   * popups.
   */
  @NonNull
  public final TextView tvCreatExam;

  @NonNull
  public final TextView tvExamArtUnit;

  @NonNull
  public final TextView tvExamBook;

  @NonNull
  public final TextView tvExamDif;

  @NonNull
  public final TextView tvExamGrade;

  @NonNull
  public final TextView tvExamMusicUnit;

  @NonNull
  public final TextView tvExamScoure;

  @NonNull
  public final TextView tvExamSeme;

  @NonNull
  public final TextView tvExamType;

  @NonNull
  public final TextView tvMusic;

  @NonNull
  public final TextView tvTotalArtScroce;

  @NonNull
  public final TextView tvTotalMusicScroce;

  /**
   * Read back through getCreatExamVm and written by the subclass's setCreatExamVm, so it stays
   * null until a model is set.
   */
  @Bindable
  protected CreatSelfExamVm mCreatExamVm;

  /**
   * _localFieldCount is the number of observable objects the subclass will watch; the concrete
   * binding passes 1, for the view model.
   */
  protected ActivityCreatSelfExamBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout alMain, ImageView ivArtUnit, ImageView ivBook, ImageView ivExamDif,
      ImageView ivGrade, ImageView ivMusicUnit, ImageView ivScoure, ImageView ivSeme,
      ImageView ivType, LinearLayout llAddArtQuestion, LinearLayout llAddMusciQuestion,
      LinearLayout llChoseArtUnit, LinearLayout llChoseMusicUnit, LinearLayout llExamArt,
      LinearLayout llExamMusic, MyListView lvArtQuestion, MyListView lvMusicQuestion,
      MyScrollView myScrollview, CoordinatorLayout parent, RelativeLayout rlExamArtUnit,
      RelativeLayout rlExamBook, RelativeLayout rlExamDif, RelativeLayout rlExamGrade,
      RelativeLayout rlExamMusicUnit, RelativeLayout rlExamScoure, RelativeLayout rlExamSeme,
      RelativeLayout rlExamType, MyToolBar toolbar, TextView toolbarTitle, TextView tvArt,
      TextView tvCreatExam, TextView tvExamArtUnit, TextView tvExamBook, TextView tvExamDif,
      TextView tvExamGrade, TextView tvExamMusicUnit, TextView tvExamScoure, TextView tvExamSeme,
      TextView tvExamType, TextView tvMusic, TextView tvTotalArtScroce, TextView tvTotalMusicScroce) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alMain = alMain;
    this.ivArtUnit = ivArtUnit;
    this.ivBook = ivBook;
    this.ivExamDif = ivExamDif;
    this.ivGrade = ivGrade;
    this.ivMusicUnit = ivMusicUnit;
    this.ivScoure = ivScoure;
    this.ivSeme = ivSeme;
    this.ivType = ivType;
    this.llAddArtQuestion = llAddArtQuestion;
    this.llAddMusciQuestion = llAddMusciQuestion;
    this.llChoseArtUnit = llChoseArtUnit;
    this.llChoseMusicUnit = llChoseMusicUnit;
    this.llExamArt = llExamArt;
    this.llExamMusic = llExamMusic;
    this.lvArtQuestion = lvArtQuestion;
    this.lvMusicQuestion = lvMusicQuestion;
    this.myScrollview = myScrollview;
    this.parent = parent;
    this.rlExamArtUnit = rlExamArtUnit;
    this.rlExamBook = rlExamBook;
    this.rlExamDif = rlExamDif;
    this.rlExamGrade = rlExamGrade;
    this.rlExamMusicUnit = rlExamMusicUnit;
    this.rlExamScoure = rlExamScoure;
    this.rlExamSeme = rlExamSeme;
    this.rlExamType = rlExamType;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvArt = tvArt;
    this.tvCreatExam = tvCreatExam;
    this.tvExamArtUnit = tvExamArtUnit;
    this.tvExamBook = tvExamBook;
    this.tvExamDif = tvExamDif;
    this.tvExamGrade = tvExamGrade;
    this.tvExamMusicUnit = tvExamMusicUnit;
    this.tvExamScoure = tvExamScoure;
    this.tvExamSeme = tvExamSeme;
    this.tvExamType = tvExamType;
    this.tvMusic = tvMusic;
    this.tvTotalArtScroce = tvTotalArtScroce;
    this.tvTotalMusicScroce = tvTotalMusicScroce;
  }

  /**
   * Null is accepted; taps then do nothing, because every click branch checks the model for null
   * first.
   */
  public abstract void setCreatExamVm(@Nullable CreatSelfExamVm creatExamVm);

  @Nullable
  public CreatSelfExamVm getCreatExamVm() {
    return mCreatExamVm;
  }

  /**
   * Uses the default binding component; with attachToRoot true the inflated root is added to root,
   * and with false root only supplies layout parameters.
   */
  @NonNull
  public static ActivityCreatSelfExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the deprecated overload, which takes the component as a plain Object.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityCreatSelfExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCreatSelfExamBinding>inflateInternal(inflater, R.layout.activity_creat_self_exam, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCreatSelfExamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityCreatSelfExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root is detached and gets no parent
    // layout parameters until it is added somewhere.
    return ViewDataBinding.<ActivityCreatSelfExamBinding>inflateInternal(inflater, R.layout.activity_creat_self_exam, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_creat_self_exam layout; the default
   * component is used.
   */
  public static ActivityCreatSelfExamBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityCreatSelfExamBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCreatSelfExamBinding)bind(component, view, R.layout.activity_creat_self_exam);
  }
}
