/*
 * Binds YzmFragment's six annotated view fields to views found by id under a given root, and
 * unbind nulls them again. findRequiredViewAsType throws when an id is missing or the view has
 * another type, naming the field in its message. A binding cannot be reused after unbind, since a
 * second call throws.
 */
package com.lorlaro.health.modules.login.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlaro.health.R;
import com.lorlaro.health.common.views.CustomeEditText;
import com.lorlaro.health.common.views.TimeButton;

public class YzmFragment_ViewBinding implements Unbinder {
  private YzmFragment target;

  /**
   * There is no one-argument form here; the caller supplies the root view to search.
   */
  public YzmFragment_ViewBinding(YzmFragment target, View source) {
    this.target = target;

    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
    target.btn_getyzm = Utils.findRequiredViewAsType(source, R.id.btn_getyzm, "field 'btn_getyzm'", TimeButton.class);
    target.et_tel_number = Utils.findRequiredViewAsType(source, R.id.et_tel_number, "field 'et_tel_number'", CustomeEditText.class);
    target.et_yzm = Utils.findRequiredViewAsType(source, R.id.et_yzm, "field 'et_yzm'", EditText.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
  }

  @Override
  public void unbind() {
    YzmFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_next = null;
    target.tv_tag = null;
    target.btn_getyzm = null;
    target.et_tel_number = null;
    target.et_yzm = null;
    target.tv_remark = null;
  }
}
