/*
 * Looks up the activity's app bar into al_main, searching from the window's decor view when no
 * root is passed, and clears it on unbind.
 */
package com.lorlaro.health.modules.personal.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

public class CheckActivity_ViewBinding implements Unbinder {
  private CheckActivity target;

  public CheckActivity_ViewBinding(CheckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CheckActivity_ViewBinding(CheckActivity target, View source) {
    this.target = target;

    target.al_main = Utils.findRequiredViewAsType(source, 2131296395, "field 'al_main'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    CheckActivity target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.al_main = null;
  }
}
