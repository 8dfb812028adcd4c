/*
 * Binds DialogScantroFragment's two recycler views and two section containers by id in the
 * constructor and sets them back to null in unbind. The recycler lookups also check the view's
 * type against MyEasyRecycleView, while the containers are taken as plain View. A second unbind
 * call throws IllegalStateException, since the first one clears target.
 */
package com.lorlaro.health.common.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlaro.health.R;

public class DialogScantroFragment_ViewBinding implements Unbinder {
  private DialogScantroFragment target;

  public DialogScantroFragment_ViewBinding(DialogScantroFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MyEasyRecycleView.class);
    target.recyclerView_painting = Utils.findRequiredViewAsType(source, R.id.recyclerView_painting, "field 'recyclerView_painting'", MyEasyRecycleView.class);
    target.fl_music = Utils.findRequiredView(source, R.id.fl_music, "field 'fl_music'");
    target.fl_painting = Utils.findRequiredView(source, R.id.fl_painting, "field 'fl_painting'");
  }

  @Override
  public void unbind() {
    DialogScantroFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.recyclerView_painting = null;
    target.fl_music = null;
    target.fl_painting = null;
  }
}
