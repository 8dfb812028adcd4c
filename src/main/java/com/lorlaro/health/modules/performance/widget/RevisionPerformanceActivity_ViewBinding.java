/*
 * Binds the app bar and the toolbar title of RevisionPerformanceActivity, from its window's decor
 * view or from a given source view, and clears them again in unbind. A missing or mistyped view
 * makes binding fail with an IllegalStateException, and unbind may run only once.
 */
package com.lorlaro.health.modules.performance.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlaro.health.R;
import com.google.android.material.appbar.AppBarLayout;

public class RevisionPerformanceActivity_ViewBinding implements Unbinder {
  private RevisionPerformanceActivity target;

  public RevisionPerformanceActivity_ViewBinding(RevisionPerformanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RevisionPerformanceActivity_ViewBinding(RevisionPerformanceActivity target, View source) {
    this.target = target;

    target.al_main = Utils.findRequiredViewAsType(source, R.id.al_main, "field 'al_main'", AppBarLayout.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
  }

  @Override
  public void unbind() {
    RevisionPerformanceActivity target = this.target;
    // A second unbind throws because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.al_main = null;
    target.toolbar_title = null;
  }
}
