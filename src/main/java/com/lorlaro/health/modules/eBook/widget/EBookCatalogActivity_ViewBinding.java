/*
 * Binds EBookCatalogActivity's al_main and tv_start by id, either from the window's decor view or
 * from a given root view, and clears both in unbind. findRequiredViewAsType makes a missing or
 * wrongly typed view fail at bind time rather than later.
 */
package com.lorlaro.health.modules.eBook.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlaro.health.R;
import com.google.android.material.appbar.AppBarLayout;

public class EBookCatalogActivity_ViewBinding implements Unbinder {
  private EBookCatalogActivity target;

  public EBookCatalogActivity_ViewBinding(EBookCatalogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EBookCatalogActivity_ViewBinding(EBookCatalogActivity target, View source) {
    this.target = target;

    target.al_main = Utils.findRequiredViewAsType(source, R.id.al_main, "field 'al_main'", AppBarLayout.class);
    target.tv_start = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tv_start'", TextView.class);
  }

  @Override
  public void unbind() {
    EBookCatalogActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.al_main = null;
    target.tv_start = null;
  }
}
