/*
 * Binds the nineteen annotated view fields of GrowUpViewPagerFragment to views found by id in the
 * fragment's layout, and sets all of them to null again in unbind. The constructor runs each
 * lookup in order, and unbind is allowed only once per binding, because it clears the target
 * reference before it clears the fields.
 */
package com.lorlaro.health.modules.archive.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.lorlaro.health.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import magicindicator.MagicIndicator;

/**
 * Has only the constructor that takes a source view, because a fragment's views are found in the
 * root view it inflates, not in an activity window.
 */
public class GrowUpViewPagerFragment_ViewBinding implements Unbinder {
  private GrowUpViewPagerFragment target;

  /**
   * Each lookup fails when its id is missing from the source view or the view there has a
   * different class. The quoted field name appears in the error message, which points to the field
   * that could not be bound.
   */
  public GrowUpViewPagerFragment_ViewBinding(GrowUpViewPagerFragment target, View source) {
    this.target = target;

    target.al_main = Utils.findRequiredViewAsType(source, R.id.al_main, "field 'al_main'", AppBarLayout.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsingToolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", CoordinatorLayout.class);
    // The field mTablayout is bound to the id tab_layout, and mViewPager to viewpager, so the
    // field names and the layout ids differ here.
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTablayout'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    // The toolbar is looked up as a FrameLayout, and image_publish below as a RelativeLayout, so
    // the layout must use those view classes for the casts to succeed.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", FrameLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.image_publish = Utils.findRequiredViewAsType(source, R.id.image_publish, "field 'image_publish'", RelativeLayout.class);
    target.swipe_layout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipe_layout'", BGARefreshLayout.class);
    target.fl_all = Utils.findRequiredViewAsType(source, R.id.fl_all, "field 'fl_all'", FrameLayout.class);
    target.fl_art = Utils.findRequiredViewAsType(source, R.id.fl_art, "field 'fl_art'", FrameLayout.class);
    target.fl_act = Utils.findRequiredViewAsType(source, R.id.fl_act, "field 'fl_act'", FrameLayout.class);
    target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
    target.tv_art = Utils.findRequiredViewAsType(source, R.id.tv_art, "field 'tv_art'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.image_all = Utils.findRequiredViewAsType(source, R.id.image_all, "field 'image_all'", ImageView.class);
    target.image_art = Utils.findRequiredViewAsType(source, R.id.image_art, "field 'image_art'", ImageView.class);
    target.image_time = Utils.findRequiredViewAsType(source, R.id.image_time, "field 'image_time'", ImageView.class);
  }

  @Override
  public void unbind() {
    GrowUpViewPagerFragment target = this.target;
    // The target is cleared before the fields, so calling unbind a second time throws
    // IllegalStateException rather than acting on a fragment it has already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
	  this.target = null;

    // Setting the fields to null lets the views be released while the fragment object is kept; any
    // code that uses these fields after unbind has to check them for null first.
    target.al_main = null;
    target.collapsingToolbar = null;
    target.parent = null;
    target.mTablayout = null;
    target.mViewPager = null;
    target.toolbar_title = null;
    target.toolbar = null;
    target.image = null;
    target.image_publish = null;
    target.swipe_layout = null;
    target.fl_all = null;
    target.fl_art = null;
    target.fl_act = null;
    target.tv_all = null;
    target.tv_art = null;
    target.tv_time = null;
    target.image_all = null;
    target.image_art = null;
    target.image_time = null;
  }
}
