/*
 * Binds the three views that GrowUpMessageActivity declares with @BindView, looking each up by id
 * in a source view, and nulls them again in unbind.
 */
package com.lorlaro.health.modules.archive.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.easyrecyclerview.EasyRecyclerView;
import com.lorlaro.health.R;
import com.google.android.material.appbar.AppBarLayout;

public class GrowUpMessageActivity_ViewBinding implements Unbinder {
  private GrowUpMessageActivity target;

  public GrowUpMessageActivity_ViewBinding(GrowUpMessageActivity target) {
    // For an activity, the window's decor view is the root that the lookups search.
    this(target, target.getWindow().getDecorView());
  }

  public GrowUpMessageActivity_ViewBinding(GrowUpMessageActivity target, View source) {
    this.target = target;

    target.al_main = Utils.findRequiredViewAsType(source, R.id.al_main, "field 'al_main'", AppBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    target.text_del = Utils.findRequiredViewAsType(source, R.id.text_del, "field 'text_del'", ImageView.class);
  }

  @Override
  public void unbind() {
    GrowUpMessageActivity target = this.target;
    // A second call to unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
	  this.target = null;

    target.al_main = null;
    target.recyclerView = null;
    target.text_del = null;
  }
}
