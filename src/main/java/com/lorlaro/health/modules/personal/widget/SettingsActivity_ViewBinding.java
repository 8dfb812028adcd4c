/*
 * Binds the twelve annotated view fields of SettingsActivity and clears them again, following the
 * ButterKnife Unbinder contract. The one-argument constructor searches the window's decor view.
 * The two-argument constructor looks up each id in the given root and assigns the result to the
 * matching field. unbind nulls every field and then refuses to run a second time.
 */
package com.lorlaro.health.modules.personal.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlaro.health.R;
import com.google.android.material.appbar.AppBarLayout;

import widget.togglebutton.ToggleButton;

public class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the bindings as cleared.
   */
  private SettingsActivity target;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // Delegates with the decor view as the root, so the content view must already be set when this
    // is constructed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is not of the given class;
    // the quoted field name appears in that error.
    target.al_main = Utils.findRequiredViewAsType(source, R.id.al_main, "field 'al_main'", AppBarLayout.class);
    target.tv_logout = Utils.findRequiredViewAsType(source, R.id.tv_logout, "field 'tv_logout'", TextView.class);
    target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.rl_mod_password = Utils.findRequiredViewAsType(source, R.id.rl_mod_password, "field 'rl_mod_password'", RelativeLayout.class);
    target.rl_check = Utils.findRequiredViewAsType(source, R.id.rl_check, "field 'rl_check'", RelativeLayout.class);
    target.rl_change_account = Utils.findRequiredViewAsType(source, R.id.rl_change_account, "field 'rl_change_account'", RelativeLayout.class);
    target.tb_vibration = Utils.findRequiredViewAsType(source, R.id.tb_vibration, "field 'tb_vibration'", ToggleButton.class);
    target.tb_ring = Utils.findRequiredViewAsType(source, R.id.tb_ring, "field 'tb_ring'", ToggleButton.class);
    target.rl_clear = Utils.findRequiredViewAsType(source, R.id.rl_clear, "field 'rl_clear'", RelativeLayout.class);
    target.tv_logout_account = Utils.findRequiredViewAsType(source, R.id.tv_logout_account, "field 'tv_logout_account'", TextView.class);
    target.rl_check_update = Utils.findRequiredViewAsType(source, R.id.rl_check_update, "field 'rl_check_update'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each view field so the activity holds no view references after unbinding.
    target.al_main = null;
    target.tv_logout = null;
    target.tv_account = null;
    target.iv_head = null;
    target.rl_mod_password = null;
    target.rl_check = null;
    target.rl_change_account = null;
    target.tb_vibration = null;
    target.tb_ring = null;
    target.rl_clear = null;
    target.tv_logout_account = null;
    target.rl_check_update = null;
  }
}
