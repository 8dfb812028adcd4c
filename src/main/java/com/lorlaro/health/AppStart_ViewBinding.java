/*
 * Butterknife binder that finds the required app_start_view in the activity's decor view and
 * stores it on the target, then clears that field on unbind.
 */
package com.lorlaro.health;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AppStart_ViewBinding implements Unbinder {
  private AppStart target;

  public AppStart_ViewBinding(AppStart target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppStart_ViewBinding(AppStart target, View source) {
    this.target = target;

    target.app_start_view = Utils.findRequiredView(source, R.id.app_start_view, "field 'app_start_view'");
  }

  @Override
  public void unbind() {
    AppStart target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.app_start_view = null;
  }
}
