/*
 * Binds the pager and the two tab views of HealthExaminationDetailViewPagerActivity to its fields
 * and clears them again on unbind.
 */
package com.lorlaro.health.modules.health.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlaro.health.R;

public class HealthExaminationDetailViewPagerActivity_ViewBinding implements Unbinder {
  private HealthExaminationDetailViewPagerActivity target;

  public HealthExaminationDetailViewPagerActivity_ViewBinding(
      HealthExaminationDetailViewPagerActivity target) {
    // With only the activity given, views are looked up in its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public HealthExaminationDetailViewPagerActivity_ViewBinding(
      HealthExaminationDetailViewPagerActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // goes into that error message.
    target.reviewViewPager = Utils.findRequiredViewAsType(source, R.id.review_viewpager, "field 'reviewViewPager'", ViewPager.class);
    target.tv_advise = Utils.findRequiredViewAsType(source, R.id.tv_advise, "field 'tv_advise'", TextView.class);
    target.tv_result = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tv_result'", TextView.class);
  }

  @Override
  public void unbind() {
    HealthExaminationDetailViewPagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call throw instead of running again.
    this.target = null;

    target.reviewViewPager = null;
    target.tv_advise = null;
    target.tv_result = null;
  }
}
