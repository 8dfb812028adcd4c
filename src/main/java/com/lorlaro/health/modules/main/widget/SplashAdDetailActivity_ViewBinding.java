/*
 * Binds SplashAdDetailActivity's four view fields by looking up each id in a source view and
 * casting the result to the field's type, failing if a view is missing or mismatched. unbind nulls
 * the fields and throws on a second call, because it clears target first.
 */
package com.lorlaro.health.modules.main.widget;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlaro.health.R;
import com.google.android.material.appbar.AppBarLayout;

public class SplashAdDetailActivity_ViewBinding implements Unbinder {
  private SplashAdDetailActivity target;

  public SplashAdDetailActivity_ViewBinding(SplashAdDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashAdDetailActivity_ViewBinding(SplashAdDetailActivity target, View source) {
    this.target = target;

    target.al_main = Utils.findRequiredViewAsType(source, R.id.al_main, "field 'al_main'", AppBarLayout.class);
    // The field name differs from the layout id, so the description names the field to make errors
    // point at it.
    target.wv_adDetail = Utils.findRequiredViewAsType(source, R.id.wv_homeAdsDetail, "field 'wv_adDetail'", WebView.class);
    target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", LinearLayout.class);
    target.image_forward = Utils.findRequiredViewAsType(source, R.id.image_forward, "field 'image_forward'", ImageView.class);
  }

  @Override
  public void unbind() {
    SplashAdDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.al_main = null;
    target.wv_adDetail = null;
    target.reload = null;
    target.image_forward = null;
  }
}
