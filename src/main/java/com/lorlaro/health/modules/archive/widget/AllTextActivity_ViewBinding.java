/*
 * Binds the activity's tv_content TextView by id inside a root view, which defaults to the
 * window's decor view, and nulls that field again on unbind.
 */
package com.lorlaro.health.modules.archive.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlaro.health.R;

public class AllTextActivity_ViewBinding implements Unbinder {
  private AllTextActivity target;

  public AllTextActivity_ViewBinding(AllTextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AllTextActivity_ViewBinding(AllTextActivity target, View source) {
    this.target = target;

    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  public void unbind() {
    AllTextActivity target = this.target;
    // Target is cleared on the first unbind, so a second call fails here instead of silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_content = null;
  }
}
