/*
 * Fills the activity's tab bar and pager fields from the views with ids tab_layout and viewpager,
 * failing with the quoted field name if either view is missing or of the wrong type. unbind sets
 * both fields back to null.
 */
package com.lorlaro.health.modules.practice.widget;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlaro.health.R;
import com.google.android.material.tabs.TabLayout;

public class PrimaryPracticeActivity_ViewBinding implements Unbinder {
  private PrimaryPracticeActivity target;

  public PrimaryPracticeActivity_ViewBinding(PrimaryPracticeActivity target) {
    // Without an explicit source view, the views are looked up in the activity window's decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  public PrimaryPracticeActivity_ViewBinding(PrimaryPracticeActivity target, View source) {
    this.target = target;

    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTablayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    PrimaryPracticeActivity target = this.target;
    // A second unbind call throws, because the first one has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTablayout = null;
    target.mViewPager = null;
  }
}
