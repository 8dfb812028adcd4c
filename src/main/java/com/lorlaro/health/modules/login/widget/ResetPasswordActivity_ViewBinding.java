/*
 * Binds the six annotated view fields of ResetPasswordActivity to views found by id, and unbind
 * releases them. findRequiredViewAsType throws if an id is missing or the view is not of the
 * stated type, naming the field in its message.
 */
package com.lorlaro.health.modules.login.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlaro.health.R;
import com.lorlaro.health.common.views.CustomeEditText;
import com.google.android.material.appbar.AppBarLayout;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  private ResetPasswordActivity target;

  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    // Uses the activity window's decor view as the search root, so the content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target, View source) {
    this.target = target;

    target.al_main = Utils.findRequiredViewAsType(source, R.id.al_main, "field 'al_main'", AppBarLayout.class);
    target.et_password_new = Utils.findRequiredViewAsType(source, R.id.et_password_new, "field 'et_password_new'", CustomeEditText.class);
    target.et_password_re = Utils.findRequiredViewAsType(source, R.id.et_password_re, "field 'et_password_re'", CustomeEditText.class);
    target.tv_unsure = Utils.findRequiredViewAsType(source, R.id.tv_unsure, "field 'tv_unsure'", TextView.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.tv_pass_visiable = Utils.findRequiredViewAsType(source, R.id.tv_pass_visiable, "field 'tv_pass_visiable'", TextView.class);
  }

  @Override
  public void unbind() {
    ResetPasswordActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.al_main = null;
    target.et_password_new = null;
    target.et_password_re = null;
    target.tv_unsure = null;
    target.toolbar_title = null;
    target.tv_pass_visiable = null;
  }
}
