/*
 * Binds the recycler view of HealthListActivity to its field and clears it on unbind.
 */
package com.lorlaro.health.modules.health.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.easyrecyclerview.EasyRecyclerView;
import com.lorlaro.health.R;

public class HealthListActivity_ViewBinding implements Unbinder {
  private HealthListActivity target;

  public HealthListActivity_ViewBinding(HealthListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HealthListActivity_ViewBinding(HealthListActivity target, View source) {
    this.target = target;

    // Throws if the recyclerView id is missing from source or that view is not an
    // EasyRecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    HealthListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call throw.
    this.target = null;

    target.recyclerView = null;
  }
}
