/*
 * Connects AcademicRecordsDetailActivity's four view fields to views found under a given root, and
 * unbind clears them again so the fragment stops holding them. The constructor fails if any of the
 * IDs is missing from the root or belongs to a view of another type.
 */
package com.lorlaro.health.modules.archive.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.easyrecyclerview.EasyRecyclerView;
import com.lorlaro.health.R;

public class AcademicRecordsDetailActivity_ViewBinding implements Unbinder {
  private AcademicRecordsDetailActivity target;

  public AcademicRecordsDetailActivity_ViewBinding(AcademicRecordsDetailActivity target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    target.tv_acade_record_seme = Utils.findRequiredViewAsType(source, R.id.tv_acade_record_seme, "field 'tv_acade_record_seme'", TextView.class);
    target.tv_acade_record_total = Utils.findRequiredViewAsType(source, R.id.tv_acade_record_total, "field 'tv_acade_record_total'", TextView.class);
    // The divider is only shown or hidden, so it is looked up as a plain View with no cast.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    AcademicRecordsDetailActivity target = this.target;
    // Clearing the target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tv_acade_record_seme = null;
    target.tv_acade_record_total = null;
    target.line = null;
  }
}
