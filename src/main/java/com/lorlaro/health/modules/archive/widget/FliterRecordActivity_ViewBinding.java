/*
 * Finds the views that FliterRecordActivity uses in a view tree and stores each one in a field of
 * the activity, then clears them all in unbind. The two-argument constructor does the lookups, and
 * the one-argument form only passes the window's decor view as the tree. A binding can be unbound
 * once, because the stored target is what marks it live.
 */
package com.lorlaro.health.modules.archive.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlaro.health.R;
import com.lorlaro.health.common.views.MyGridView;
import com.lorlaro.health.common.views.TagFlow.TagFlowLayout;
import com.google.android.material.appbar.AppBarLayout;

public class FliterRecordActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which treats null as already cleared.
   */
  private FliterRecordActivity target;

  public FliterRecordActivity_ViewBinding(FliterRecordActivity target) {
    // The decor view is the window's root, so the layout must already be set, or the required
    // lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public FliterRecordActivity_ViewBinding(FliterRecordActivity target, View source) {
    this.target = target;

    // Each required lookup throws when the id is missing instead of leaving a null field, and the
    // quoted text names the field in that error.
    target.parent = Utils.findRequiredView(source, R.id.parent, "field 'parent'");
    target.al_main = Utils.findRequiredViewAsType(source, R.id.al_main, "field 'al_main'", AppBarLayout.class);
    target.gv_recode_type = Utils.findRequiredViewAsType(source, R.id.gv_recode_type, "field 'gv_recode_type'", MyGridView.class);
    target.text_music = Utils.findRequiredViewAsType(source, R.id.text_music, "field 'text_music'", TextView.class);
    target.text_paint = Utils.findRequiredViewAsType(source, R.id.text_paint, "field 'text_paint'", TextView.class);
    target.text_all = Utils.findRequiredViewAsType(source, R.id.text_all, "field 'text_all'", TextView.class);
    target.tv_grow_up_filter = Utils.findRequiredViewAsType(source, R.id.tv_grow_up_filter, "field 'tv_grow_up_filter'", TextView.class);
    target.ll_1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll_1'", LinearLayout.class);
    target.ll_2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll_2'", LinearLayout.class);
    target.ll_3 = Utils.findRequiredViewAsType(source, R.id.ll_3, "field 'll_3'", LinearLayout.class);
    target.ll_lable = Utils.findRequiredViewAsType(source, R.id.ll_lable, "field 'll_lable'", LinearLayout.class);
    target.tf_archive_type1 = Utils.findRequiredViewAsType(source, R.id.tf_archive_type1, "field 'tf_archive_type1'", TagFlowLayout.class);
    target.tf_archive_type2 = Utils.findRequiredViewAsType(source, R.id.tf_archive_type2, "field 'tf_archive_type2'", TagFlowLayout.class);
    target.tf_archive_type3 = Utils.findRequiredViewAsType(source, R.id.tf_archive_type3, "field 'tf_archive_type3'", TagFlowLayout.class);
  }

  @Override
  public void unbind() {
    FliterRecordActivity target = this.target;
    // A second call fails instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled here, so keep the two lists in step.
    target.parent = null;
    target.al_main = null;
    target.gv_recode_type = null;
    target.text_music = null;
    target.text_paint = null;
    target.text_all = null;
    target.tv_grow_up_filter = null;
    target.ll_1 = null;
    target.ll_2 = null;
    target.ll_3 = null;
    target.ll_lable = null;
    target.tf_archive_type1 = null;
    target.tf_archive_type2 = null;
    target.tf_archive_type3 = null;
  }
}
