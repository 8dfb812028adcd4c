/*
 * Binds a HealthFragment's view fields and click handlers to the views found under a given root,
 * and undoes that in unbind. The constructor looks up each required view by id and assigns it into
 * the fragment's fields. It also routes clicks on two of those views to the fragment's click
 * method. unbind may be called only once; it clears those fields and listeners so the fragment no
 * longer holds the views.
 */
package com.lorlaro.health.modules.main.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.lorlaro.health.R;
import com.lorlaro.health.common.views.MyListView;

public class HealthFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how unbind detects a second
   * call.
   */
  private HealthFragment target;

  /**
   * Kept only so unbind can detach this view's click listener later.
   */
  private View viewIvFliter;

  private View viewTvMoreProjectDetail;

  public HealthFragment_ViewBinding(final HealthFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the id is missing or the view
    // has the wrong type, so a layout change fails here instead of as a later null.
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    target.tv_health_examination = Utils.findRequiredViewAsType(source, R.id.tv_health_examination, "field 'tv_health_examination'", TextView.class);
    target.tv_semester = Utils.findRequiredViewAsType(source, R.id.tv_semester, "field 'tv_semester'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", BGARefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", LinearLayout.class);
    target.list_left = Utils.findRequiredViewAsType(source, R.id.list_left, "field 'list_left'", MyListView.class);
    target.list_right = Utils.findRequiredViewAsType(source, R.id.list_right, "field 'list_right'", MyListView.class);
    view = Utils.findRequiredView(source, R.id.iv_fliter, "method 'click'");
    viewIvFliter = view;
    // The debouncing listener ignores further clicks until the next main-loop pass, so a fast
    // double tap calls click once; both views call the same target.click, passing the clicked
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_project_detail, "method 'click'");
    viewTvMoreProjectDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    HealthFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_top = null;
    target.tv_health_examination = null;
    target.tv_semester = null;
    target.tv_time = null;
    target.refresh_layout = null;
    target.scrollView = null;
    target.ll = null;
    target.no_data = null;
    target.list_left = null;
    target.list_right = null;

    // Removing the listeners drops the anonymous listener objects, which capture target.
    viewIvFliter.setOnClickListener(null);
    viewIvFliter = null;
    viewTvMoreProjectDetail.setOnClickListener(null);
    viewTvMoreProjectDetail = null;
  }
}
