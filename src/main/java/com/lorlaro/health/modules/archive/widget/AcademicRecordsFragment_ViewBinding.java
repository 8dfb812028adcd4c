/*
 * Wires sixteen view fields of AcademicRecordsFragment to views found under a root view, and
 * clears them again in unbind. Every lookup is required, so a layout missing any of these IDs, or
 * holding a view of another type, makes the constructor fail before the fragment can use any of
 * them. unbind works once per binding: the target reference is dropped first, so a repeated call
 * throws.
 */
package com.lorlaro.health.modules.archive.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlaro.health.R;
import com.lorlaro.health.common.views.MyEasyRecycleView;
import com.lorlaro.health.common.views.MyScrollView;

public class AcademicRecordsFragment_ViewBinding implements Unbinder {
  private AcademicRecordsFragment target;

  /**
   * source is the root the IDs are searched under; target is the fragment whose fields receive the
   * views.
   */
  public AcademicRecordsFragment_ViewBinding(AcademicRecordsFragment target, View source) {
    this.target = target;

    // The field name and the ID differ: parent receives the view with ID main, cast to
    // MyScrollView.
    target.parent = Utils.findRequiredViewAsType(source, R.id.main, "field 'parent'", MyScrollView.class);
    // Both lists are cast to the custom MyEasyRecycleView type, so the layout must declare that
    // class for these IDs.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MyEasyRecycleView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", MyEasyRecycleView.class);
    target.rl_max = Utils.findRequiredViewAsType(source, R.id.rl_max, "field 'rl_max'", RelativeLayout.class);
    target.rl_score = Utils.findRequiredViewAsType(source, R.id.rl_score, "field 'rl_score'", RelativeLayout.class);
    target.tv_no_score = Utils.findRequiredViewAsType(source, R.id.tv_no_score, "field 'tv_no_score'", TextView.class);
    target.ll_show_pop = Utils.findRequiredViewAsType(source, R.id.ll_show_pop, "field 'll_show_pop'", LinearLayout.class);
    target.tv_study_stage = Utils.findRequiredViewAsType(source, R.id.tv_study_stage, "field 'tv_study_stage'", TextView.class);
    target.text_d = Utils.findRequiredViewAsType(source, R.id.text_d, "field 'text_d'", TextView.class);
    target.text_c = Utils.findRequiredViewAsType(source, R.id.text_c, "field 'text_c'", TextView.class);
    target.text_b = Utils.findRequiredViewAsType(source, R.id.text_b, "field 'text_b'", TextView.class);
    target.text_a = Utils.findRequiredViewAsType(source, R.id.text_a, "field 'text_a'", TextView.class);
    // The four v_ fields are bound as plain View, without a type check.
    target.v_1 = Utils.findRequiredView(source, R.id.v_1, "field 'v_1'");
    target.v_2 = Utils.findRequiredView(source, R.id.v_2, "field 'v_2'");
    target.v_3 = Utils.findRequiredView(source, R.id.v_3, "field 'v_3'");
    target.v_4 = Utils.findRequiredView(source, R.id.v_4, "field 'v_4'");
  }

  @Override
  public void unbind() {
    AcademicRecordsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the fragment stops referencing these
    // views.
    target.parent = null;
    target.recyclerView = null;
    target.recyclerView2 = null;
    target.rl_max = null;
    target.rl_score = null;
    target.tv_no_score = null;
    target.ll_show_pop = null;
    target.tv_study_stage = null;
    target.text_d = null;
    target.text_c = null;
    target.text_b = null;
    target.text_a = null;
    target.v_1 = null;
    target.v_2 = null;
    target.v_3 = null;
    target.v_4 = null;
  }
}
