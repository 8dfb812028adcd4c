/*
 * Declares the typed view holder for the fragment_home_revision layout, with one public final
 * reference per view that the layout exposes, plus the binding of an included ad banner layout.
 * The static inflate and bind methods create an instance through the data binding library, which
 * hands back the concrete subclass for this layout. A HomeFragmentVm is then supplied through
 * setHomeVm, and the subclass implements that call. Until that happens, getHomeVm returns null.
 * The banner is registered as a contained binding in the constructor, so its rebind work runs as
 * part of this binding's passes.
 */
package com.lorlaro.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.lorlaro.health.R;
import com.lorlaro.health.common.views.FliterLinearLayout;
import com.lorlaro.health.common.views.HomeHeadImageView;
import com.lorlaro.health.common.views.MyListView;
import com.lorlaro.health.common.views.MyToolBar;
import com.lorlaro.health.modules.main.vm.HomeFragmentVm;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Holds only the view references and the view-model slot. Dirty tracking, listener wiring and
 * click dispatch live in the subclass that implements setHomeVm.
 */
public abstract class FragmentHomeRevisionBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout abLy;

  /**
   * This field is a nested binding for the included layout, not a View. Its own views are reached
   * through it, for example banner.getRoot().
   */
  @NonNull
  public final ContentAdBannerBinding banner;

  @NonNull
  public final FrameLayout flHealth;

  @NonNull
  public final ImageView healthNext;

  @NonNull
  public final ImageView image;

  @NonNull
  public final FrameLayout imgMoreAct;

  @NonNull
  public final FrameLayout imgMoreRead;

  @NonNull
  public final ImageView ivActivityCant;

  @NonNull
  public final ImageView ivColseHomeTip;

  @NonNull
  public final ImageView ivDanganCant;

  @NonNull
  public final FliterLinearLayout ivDelError;

  @NonNull
  public final FliterLinearLayout ivEBook;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final FliterLinearLayout ivHomeChuangguan;

  @NonNull
  public final FliterLinearLayout ivHomeExam;

  @NonNull
  public final LinearLayout ivHomeGrowUp;

  @NonNull
  public final FliterLinearLayout ivHomeLibrary;

  @NonNull
  public final FliterLinearLayout ivHomePractice;

  @NonNull
  public final FliterLinearLayout ivHomeReview;

  @NonNull
  public final FliterLinearLayout ivShangxi;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final LinearLayout llCheckNewUpdate;

  @NonNull
  public final LinearLayout llHomeRecord;

  @NonNull
  public final MyListView lvGoodActivity;

  @NonNull
  public final MyListView lvReadGood;

  @NonNull
  public final HomeHeadImageView photo;

  @NonNull
  public final RelativeLayout relHaveVersionTip;

  @NonNull
  public final RelativeLayout rlHealth;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final BGARefreshLayout swipeLayout;

  @NonNull
  public final MyToolBar toolbar;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvEbookCount;

  @NonNull
  public final TextView tvHealthName;

  @NonNull
  public final TextView tvHealthTime;

  @NonNull
  public final TextView tvHomeworkCount;

  @NonNull
  public final TextView tvNetHint;

  @NonNull
  public final TextView tvNoAct;

  @NonNull
  public final TextView tvNoHealth;

  @NonNull
  public final TextView tvNoRead;

  @NonNull
  public final TextView tvPopupContent;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvZoneCount;

  @Bindable
  protected HomeFragmentVm mHomeVm;

  protected FragmentHomeRevisionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout abLy, ContentAdBannerBinding banner, FrameLayout flHealth, ImageView healthNext,
      ImageView image, FrameLayout imgMoreAct, FrameLayout imgMoreRead, ImageView ivActivityCant,
      ImageView ivColseHomeTip, ImageView ivDanganCant, FliterLinearLayout ivDelError,
      FliterLinearLayout ivEBook, ImageView ivFlag, FliterLinearLayout ivHomeChuangguan,
      FliterLinearLayout ivHomeExam, LinearLayout ivHomeGrowUp,
      FliterLinearLayout ivHomeLibrary, FliterLinearLayout ivHomePractice,
      FliterLinearLayout ivHomeReview, FliterLinearLayout ivShangxi, ImageView ivTopBg,
      LinearLayout llCheckNewUpdate, LinearLayout llHomeRecord, MyListView lvGoodActivity,
      MyListView lvReadGood, HomeHeadImageView photo, RelativeLayout relHaveVersionTip,
      RelativeLayout rlHealth, ScrollView scrollView, BGARefreshLayout swipeLayout,
      MyToolBar toolbar, TextView tvCity, TextView tvEbookCount, TextView tvHealthName,
      TextView tvHealthTime, TextView tvHomeworkCount, TextView tvNetHint, TextView tvNoAct,
      TextView tvNoHealth, TextView tvNoRead, TextView tvPopupContent, TextView tvUsername,
      TextView tvZoneCount) {
    // The local field count is the number of observable slots the superclass allocates for change
    // tracking. The subclass passes 2: one slot for the banner and one for the view model.
    super(_bindingComponent, _root, _localFieldCount);
    this.abLy = abLy;
    this.banner = banner;
    // Makes this binding the container of the banner binding, so rebind requests raised by the
    // banner are routed through this binding instead of being scheduled separately.
    setContainedBinding(this.banner);
    this.flHealth = flHealth;
    this.healthNext = healthNext;
    this.image = image;
    this.imgMoreAct = imgMoreAct;
    this.imgMoreRead = imgMoreRead;
    this.ivActivityCant = ivActivityCant;
    this.ivColseHomeTip = ivColseHomeTip;
    this.ivDanganCant = ivDanganCant;
    this.ivDelError = ivDelError;
    this.ivEBook = ivEBook;
    this.ivFlag = ivFlag;
    this.ivHomeChuangguan = ivHomeChuangguan;
    this.ivHomeExam = ivHomeExam;
    this.ivHomeGrowUp = ivHomeGrowUp;
    this.ivHomeLibrary = ivHomeLibrary;
    this.ivHomePractice = ivHomePractice;
    this.ivHomeReview = ivHomeReview;
    this.ivShangxi = ivShangxi;
    this.ivTopBg = ivTopBg;
    this.llCheckNewUpdate = llCheckNewUpdate;
    this.llHomeRecord = llHomeRecord;
    this.lvGoodActivity = lvGoodActivity;
    this.lvReadGood = lvReadGood;
    this.photo = photo;
    this.relHaveVersionTip = relHaveVersionTip;
    this.rlHealth = rlHealth;
    this.scrollView = scrollView;
    this.swipeLayout = swipeLayout;
    this.toolbar = toolbar;
    this.tvCity = tvCity;
    this.tvEbookCount = tvEbookCount;
    this.tvHealthName = tvHealthName;
    this.tvHealthTime = tvHealthTime;
    this.tvHomeworkCount = tvHomeworkCount;
    this.tvNetHint = tvNetHint;
    this.tvNoAct = tvNoAct;
    this.tvNoHealth = tvNoHealth;
    this.tvNoRead = tvNoRead;
    this.tvPopupContent = tvPopupContent;
    this.tvUsername = tvUsername;
    this.tvZoneCount = tvZoneCount;
  }

  /**
   * Implemented by the subclass, which also registers the model for change observation and marks
   * the binding dirty. Passing null is allowed, and it simply clears the model.
   */
  public abstract void setHomeVm(@Nullable HomeFragmentVm homeVm);

  /**
   * Returns the last model passed to setHomeVm, or null if none has been set yet.
   */
  @Nullable
  public HomeFragmentVm getHomeVm() {
    return mHomeVm;
  }

  /**
   * Uses the default binding component. With attachToRoot false, root is used only for layout
   * parameters and the caller must add the returned root view itself.
   */
  @NonNull
  public static FragmentHomeRevisionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.fragment_home_revision and maps its views into a binding of this type, using
   * the given component for any binding adapters.
   */
  @NonNull
  @Deprecated
  public static FragmentHomeRevisionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeRevisionBinding>inflateInternal(inflater, R.layout.fragment_home_revision, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root view gets no layout parameters from a container until
   * it is added to one.
   */
  @NonNull
  public static FragmentHomeRevisionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Equivalent to the four-argument form with a null root and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static FragmentHomeRevisionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeRevisionBinding>inflateInternal(inflater, R.layout.fragment_home_revision, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from fragment_home_revision, rather than inflating a
   * new one.
   */
  public static FragmentHomeRevisionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The result is cast to this type because the superclass lookup is keyed only by the layout id.
   */
  @Deprecated
  public static FragmentHomeRevisionBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHomeRevisionBinding)bind(component, view, R.layout.fragment_home_revision);
  }
}
