/*
 * Connects AcademicRecordsViewPagerActivity's app bar, tab strip and pager fields to views in its
 * layout, and clears them in unbind. Each lookup is required and typed, so a layout without one of
 * these IDs, or with a different view class for one, fails at bind time.
 */
package com.lorlaro.health.modules.archive.widget;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlaro.health.R;
import com.google.android.material.appbar.AppBarLayout;

import magicindicator.MagicIndicator;

public class AcademicRecordsViewPagerActivity_ViewBinding implements Unbinder {
  private AcademicRecordsViewPagerActivity target;

  public AcademicRecordsViewPagerActivity_ViewBinding(AcademicRecordsViewPagerActivity target) {
    // For an activity the search root is the window's decor view, so IDs anywhere in the content
    // set through setContentView are found. This only works once the content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public AcademicRecordsViewPagerActivity_ViewBinding(AcademicRecordsViewPagerActivity target,
      View source) {
    this.target = target;

    target.al_main = Utils.findRequiredViewAsType(source, R.id.al_main, "field 'al_main'", AppBarLayout.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTablayout'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    AcademicRecordsViewPagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before the fields makes a second unbind throw IllegalStateException.
    this.target = null;

    target.al_main = null;
    target.mTablayout = null;
    target.mViewPager = null;
  }
}
