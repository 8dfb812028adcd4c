/*
 * Binds ClearMemoryActivity's app bar and tv_clear fields by id, using the window's decor view as
 * the search root when none is passed, and releases them in unbind.
 */
package com.lorlaro.health.modules.personal.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlaro.health.R;
import com.google.android.material.appbar.AppBarLayout;

public class ClearMemoryActivity_ViewBinding implements Unbinder {
  private ClearMemoryActivity target;

  public ClearMemoryActivity_ViewBinding(ClearMemoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClearMemoryActivity_ViewBinding(ClearMemoryActivity target, View source) {
    this.target = target;

    target.al_main = Utils.findRequiredViewAsType(source, 2131296395, "field 'al_main'", AppBarLayout.class);
    target.tv_clear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'tv_clear'", TextView.class);
  }

  @Override
  public void unbind() {
    ClearMemoryActivity target = this.target;
    // Calling unbind a second time throws, since the first call nulls target before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.al_main = null;
    target.tv_clear = null;
  }
}
