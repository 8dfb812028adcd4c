/*
 * Binds the two views that ScantronActivity reads, the app bar and the finish text, into its
 * fields and clears them again. The constructor must run before the activity touches those fields,
 * and unbind releases them.
 */
package com.lorlaro.health.modules.practice.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlaro.health.R;
import com.google.android.material.appbar.AppBarLayout;

public class ScantronActivity_ViewBinding implements Unbinder {
  private ScantronActivity target;

  public ScantronActivity_ViewBinding(ScantronActivity target) {
    // With no source view given, lookups search the whole activity window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ScantronActivity_ViewBinding(ScantronActivity target, View source) {
    this.target = target;

    target.al_main = Utils.findRequiredViewAsType(source, R.id.al_main, "field 'al_main'", AppBarLayout.class);
    target.tv_finish_for_result = Utils.findRequiredViewAsType(source, R.id.tv_finish_for_result, "field 'tv_finish_for_result'", TextView.class);
  }

  @Override
  public void unbind() {
    ScantronActivity target = this.target;
    // A second unbind fails loudly rather than silently nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.al_main = null;
    target.tv_finish_for_result = null;
  }
}
