/*
 * Butter Knife binding: its constructor looks up five views in the source view and assigns them to
 * the fragment's fields, and unbind sets those fields back to null. The target reference is
 * dropped first, so a second unbind throws instead of quietly doing nothing.
 */
package com.lorlaro.health.common.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlaro.health.R;

public class DialogByQuxueHonorFragment_ViewBinding implements Unbinder {
  private DialogByQuxueHonorFragment target;

  @UiThread
  public DialogByQuxueHonorFragment_ViewBinding(DialogByQuxueHonorFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is not of the given type;
    // the quoted text names the field in that error.
    target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    target.tv_share = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tv_share'", TextView.class);
    target.image_honor = Utils.findRequiredViewAsType(source, R.id.image_honor, "field 'image_honor'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogByQuxueHonorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_confirm = null;
    target.tv_message = null;
    target.tv_hint = null;
    target.tv_share = null;
    target.image_honor = null;
  }
}
