/*
 * Binds HomeAdDetailActivity's four view fields to views found by id under a root view, and clears
 * them again in unbind, which may run only once.
 */
package com.lorlaro.health.modules.main.widget;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlaro.health.R;
import com.google.android.material.appbar.AppBarLayout;

public class HomeAdDetailActivity_ViewBinding implements Unbinder {
  private HomeAdDetailActivity target;

  /**
   * Uses the window's decor view as the root, so the content view must be set before binding.
   */
  public HomeAdDetailActivity_ViewBinding(HomeAdDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeAdDetailActivity_ViewBinding(HomeAdDetailActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws here, naming the field.
    target.al_main = Utils.findRequiredViewAsType(source, R.id.al_main, "field 'al_main'", AppBarLayout.class);
    target.wv_adDetail = Utils.findRequiredViewAsType(source, R.id.wv_homeAdsDetail, "field 'wv_adDetail'", WebView.class);
    target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", LinearLayout.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeAdDetailActivity target = this.target;
    // A second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.al_main = null;
    target.wv_adDetail = null;
    target.reload = null;
    target.toolbar_title = null;
  }
}
