/*
 * Binds the two views that InformationListActivity declares with @BindView to views found by id,
 * and sets both back to null in unbind.
 */
package com.lorlaro.health.modules.archive.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.easyrecyclerview.EasyRecyclerView;
import com.lorlaro.health.R;
import com.google.android.material.appbar.AppBarLayout;

public class InformationListActivity_ViewBinding implements Unbinder {
  private InformationListActivity target;

  public InformationListActivity_ViewBinding(InformationListActivity target) {
    // For an activity, the bindings are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public InformationListActivity_ViewBinding(InformationListActivity target, View source) {
    this.target = target;

    target.al_main = Utils.findRequiredViewAsType(source, R.id.al_main, "field 'al_main'", AppBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    InformationListActivity target = this.target;
    // Calling unbind a second time throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
	  this.target = null;

    target.al_main = null;
    target.recyclerView = null;
  }
}
