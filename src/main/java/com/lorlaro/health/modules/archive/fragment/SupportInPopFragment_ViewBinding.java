/*
 * Butterknife binding for SupportInPopFragment: the constructor fills the fragment's recyclerView
 * from the given root view, and unbind sets it back to null.
 */
package com.lorlaro.health.modules.archive.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.easyrecyclerview.EasyRecyclerView;
import com.lorlaro.health.R;

public class SupportInPopFragment_ViewBinding implements Unbinder {
  private SupportInPopFragment target;

  @UiThread
  public SupportInPopFragment_ViewBinding(SupportInPopFragment target, View source) {
    this.target = target;

    // Throws if no view with this id exists or if it is not an EasyRecyclerView, naming the field
    // in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupportInPopFragment target = this.target;
    // A second unbind on the same binding fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
