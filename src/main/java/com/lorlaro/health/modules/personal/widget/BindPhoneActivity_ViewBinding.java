/*
 * Connects BindPhoneActivity's annotated view fields to views in its layout and clears them again.
 * The one-argument constructor searches the window's decor view. The two-argument one fills each
 * field by id with a type check, so a missing or mistyped view fails at bind time rather than at
 * first use.
 */
package com.lorlaro.health.modules.personal.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlaro.health.R;
import com.lorlaro.health.common.views.CountDownButton;
import com.google.android.material.appbar.AppBarLayout;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneActivity_ViewBinding(BindPhoneActivity target, View source) {
    this.target = target;

    target.al_main = Utils.findRequiredViewAsType(source, 2131296395, "field 'al_main'", AppBarLayout.class);
    target.btn_getyzm = Utils.findRequiredViewAsType(source, R.id.btn_getyzm, "field 'btn_getyzm'", CountDownButton.class);
    target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
    target.et_tel_number = Utils.findRequiredViewAsType(source, R.id.et_tel_number, "field 'et_tel_number'", EditText.class);
    target.et_yzm = Utils.findRequiredViewAsType(source, R.id.et_yzm, "field 'et_yzm'", EditText.class);
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    // A second unbind throws, because the first call nulls target below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, the activity no longer holds references to these views.
    target.al_main = null;
    target.btn_getyzm = null;
    target.tv_complete = null;
    target.et_tel_number = null;
    target.et_yzm = null;
  }
}
