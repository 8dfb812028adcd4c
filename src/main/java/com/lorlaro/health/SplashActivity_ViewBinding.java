/*
 * Fills SplashActivity's sp_bg and sp_jump_btn from a view tree and clears them again in unbind.
 * The one-argument constructor searches the window's decor view. findRequiredViewAsType throws if
 * a view is missing or has the wrong type.
 */
package com.lorlaro.health;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.sp_bg = Utils.findRequiredViewAsType(source, R.id.sp_bg, "field 'sp_bg'", ImageView.class);
    target.sp_jump_btn = Utils.findRequiredViewAsType(source, R.id.sp_jump_btn, "field 'sp_jump_btn'", TextView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // unbind works only once; target is nulled, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sp_bg = null;
    target.sp_jump_btn = null;
  }
}
