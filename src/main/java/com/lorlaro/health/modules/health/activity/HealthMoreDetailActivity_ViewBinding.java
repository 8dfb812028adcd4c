/*
 * Binds the grid view of HealthMoreDetailActivity to its field and clears it on unbind.
 */
package com.lorlaro.health.modules.health.activity;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlaro.health.R;

public class HealthMoreDetailActivity_ViewBinding implements Unbinder {
  private HealthMoreDetailActivity target;

  public HealthMoreDetailActivity_ViewBinding(HealthMoreDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HealthMoreDetailActivity_ViewBinding(HealthMoreDetailActivity target, View source) {
    this.target = target;

    // Throws if source has no gridview id or that view is not a GridView.
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
  }

  @Override
  public void unbind() {
    HealthMoreDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target nulled first, calling unbind twice throws rather than repeating.
    this.target = null;

    target.gridview = null;
  }
}
