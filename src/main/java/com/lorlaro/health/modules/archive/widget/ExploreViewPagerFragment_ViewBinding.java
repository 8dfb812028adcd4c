/*
 * Connects ExploreViewPagerFragment's ten view fields to views found by id under the given root
 * view, and nulls them again on unbind. Each Utils.findRequiredViewAsType call fails with the
 * field name in its message if the id is not found or the view has another type. The fragment's
 * field names must match the ones assigned here.
 */
package com.lorlaro.health.modules.archive.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.lorlaro.health.R;
import com.lorlaro.health.common.views.MyListView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import magicindicator.MagicIndicator;

public class ExploreViewPagerFragment_ViewBinding implements Unbinder {

  /**
   * Kept until unbind, which also uses it to detect a second call.
   */
  private ExploreViewPagerFragment target;

  public ExploreViewPagerFragment_ViewBinding(ExploreViewPagerFragment target, View source) {
    this.target = target;

    target.al_main = Utils.findRequiredViewAsType(source, R.id.al_main, "field 'al_main'", AppBarLayout.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsingToolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", CoordinatorLayout.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTablayout'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", FrameLayout.class);
    target.tv_nodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tv_nodata'", TextView.class);
    target.image_more = Utils.findRequiredViewAsType(source, R.id.image_more, "field 'image_more'", ImageView.class);
    target.swipe_layout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipe_layout'", BGARefreshLayout.class);
    target.lv_good_activity = Utils.findRequiredViewAsType(source, R.id.lv_good_activity, "field 'lv_good_activity'", MyListView.class);
  }

  @Override
  public void unbind() {
    ExploreViewPagerFragment target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field. Fragment code that can run later, such as the app bar listener's
    // use of swipe_layout, has to check for null.
    target.al_main = null;
    target.collapsingToolbar = null;
    target.parent = null;
    target.mTablayout = null;
    target.mViewPager = null;
    target.toolbar = null;
    target.tv_nodata = null;
    target.image_more = null;
    target.swipe_layout = null;
    target.lv_good_activity = null;
  }
}
