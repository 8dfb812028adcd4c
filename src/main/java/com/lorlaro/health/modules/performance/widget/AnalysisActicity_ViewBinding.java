/*
 * Binds the views of AnalysisActicity's analysis screen. The two-argument constructor looks up
 * each required view by id inside a source view and assigns it to the matching field on the
 * target, and unbind clears those fields again. The one-argument constructor uses the activity
 * window's decor view as the source, so it must run after the content view is set. Every lookup
 * uses ButterKnife's required-view helpers, so a missing id or a view of the wrong type fails
 * construction with an IllegalStateException naming the field. The binder keeps the target only
 * until unbind, which may be called once.
 */
package com.lorlaro.health.modules.performance.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.lorlaro.health.R;
import com.lorlaro.health.common.views.MyEasyRecycleView;
import com.lorlaro.health.common.views.MyScrollView;
import com.google.android.material.appbar.AppBarLayout;

public class AnalysisActicity_ViewBinding implements Unbinder {
  /**
   * Holds the target only until unbind; null afterwards marks the bindings as cleared.
   */
  private AnalysisActicity target;

  public AnalysisActicity_ViewBinding(AnalysisActicity target) {
    // The decor view is the root of the whole window, so any view in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  public AnalysisActicity_ViewBinding(AnalysisActicity target, View source) {
    this.target = target;

    // Each lookup passes a field description that ButterKnife puts into the exception message when
    // the id is absent or the view cannot be cast to the given class.
    target.al_main = Utils.findRequiredViewAsType(source, R.id.al_main, "field 'al_main'", AppBarLayout.class);
    target.msv_analysis = Utils.findRequiredViewAsType(source, R.id.msv_analysis, "field 'msv_analysis'", MyScrollView.class);
    target.ll_footer = Utils.findRequiredViewAsType(source, R.id.ll_footer, "field 'll_footer'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MyEasyRecycleView.class);
    target.recyclerView_painting = Utils.findRequiredViewAsType(source, R.id.recyclerView_painting, "field 'recyclerView_painting'", MyEasyRecycleView.class);
    target.sdv_analysis_music = Utils.findRequiredViewAsType(source, R.id.sdv_analysis_music, "field 'sdv_analysis_music'", TextView.class);
    target.sdv_analysis_painting = Utils.findRequiredViewAsType(source, R.id.sdv_analysis_painting, "field 'sdv_analysis_painting'", TextView.class);
    // v_divide and v_filling_bottom are bound as plain View, so only their presence is checked,
    // not their type.
    target.v_divide = Utils.findRequiredView(source, R.id.v_divide, "field 'v_divide'");
    target.fl_use_time = Utils.findRequiredViewAsType(source, R.id.fl_use_time, "field 'fl_use_time'", FrameLayout.class);
    target.tv_review = Utils.findRequiredViewAsType(source, R.id.tv_review, "field 'tv_review'", TextView.class);
    target.tv_grow = Utils.findRequiredViewAsType(source, R.id.tv_grow, "field 'tv_grow'", TextView.class);
    target.iv_grow = Utils.findRequiredViewAsType(source, R.id.iv_grow, "field 'iv_grow'", ImageView.class);
    target.iv_review = Utils.findRequiredViewAsType(source, R.id.iv_review, "field 'iv_review'", ImageView.class);
    target.tv_review_limit = Utils.findRequiredViewAsType(source, R.id.tv_review_limit, "field 'tv_review_limit'", TextView.class);
    target.text_type = Utils.findRequiredViewAsType(source, R.id.text_type, "field 'text_type'", TextView.class);
    target.dp_progress = Utils.findRequiredViewAsType(source, R.id.dp_progress, "field 'dp_progress'", DonutProgress.class);
    target.tv_time_used = Utils.findRequiredViewAsType(source, R.id.tv_time_used, "field 'tv_time_used'", TextView.class);
    target.tv_continue = Utils.findRequiredViewAsType(source, R.id.tv_continue, "field 'tv_continue'", TextView.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    target.tv_evaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tv_evaluate'", TextView.class);
    target.ll_evaluate = Utils.findRequiredViewAsType(source, R.id.ll_evaluate, "field 'll_evaluate'", LinearLayout.class);
    target.tv_error = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tv_error'", TextView.class);
    target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
    target.image_share = Utils.findRequiredViewAsType(source, R.id.image_share, "field 'image_share'", ImageView.class);
    target.v_filling_bottom = Utils.findRequiredView(source, R.id.v_filling_bottom, "field 'v_filling_bottom'");
  }

  @Override
  public void unbind() {
    // Copying to a local first lets this.target be cleared before the fields are nulled through
    // the local reference.
    AnalysisActicity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views, so it no longer holds them
    // after unbinding.
    target.al_main = null;
    target.msv_analysis = null;
    target.ll_footer = null;
    target.recyclerView = null;
    target.recyclerView_painting = null;
    target.sdv_analysis_music = null;
    target.sdv_analysis_painting = null;
    target.v_divide = null;
    target.fl_use_time = null;
    target.tv_review = null;
    target.tv_grow = null;
    target.iv_grow = null;
    target.iv_review = null;
    target.tv_review_limit = null;
    target.text_type = null;
    target.dp_progress = null;
    target.tv_time_used = null;
    target.tv_continue = null;
    target.tv_score = null;
    target.tv_evaluate = null;
    target.ll_evaluate = null;
    target.tv_error = null;
    target.tv_all = null;
    target.image_share = null;
    target.v_filling_bottom = null;
  }
}
