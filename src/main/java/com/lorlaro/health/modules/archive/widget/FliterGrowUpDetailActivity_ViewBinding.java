/*
 * Binds the activity's app bar and recycler view fields by id from a root view, which defaults to
 * the window's decor view. A required view that is missing fails at bind time. unbind clears both
 * fields.
 */
package com.lorlaro.health.modules.archive.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.easyrecyclerview.EasyRecyclerView;
import com.lorlaro.health.R;
import com.google.android.material.appbar.AppBarLayout;

public class FliterGrowUpDetailActivity_ViewBinding implements Unbinder {
  private FliterGrowUpDetailActivity target;

  public FliterGrowUpDetailActivity_ViewBinding(FliterGrowUpDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FliterGrowUpDetailActivity_ViewBinding(FliterGrowUpDetailActivity target, View source) {
    this.target = target;

    target.al_main = Utils.findRequiredViewAsType(source, R.id.al_main, "field 'al_main'", AppBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    FliterGrowUpDetailActivity target = this.target;
    // The first unbind nulls target, so any second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.al_main = null;
    target.recyclerView = null;
  }
}
