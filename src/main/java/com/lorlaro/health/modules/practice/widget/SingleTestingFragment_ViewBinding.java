/*
 * Attaches SingleTestingFragment's recyclerView field to the EasyRecyclerView with id recyclerView
 * inside the given view, and clears that field on unbind.
 */
package com.lorlaro.health.modules.practice.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.easyrecyclerview.EasyRecyclerView;
import com.lorlaro.health.R;

public class SingleTestingFragment_ViewBinding implements Unbinder {
  private SingleTestingFragment target;

  @UiThread
  public SingleTestingFragment_ViewBinding(SingleTestingFragment target, View source) {
    this.target = target;

    // This throws if source has no view with this id or the view is not an EasyRecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleTestingFragment target = this.target;
    // Because target is set to null, a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
