/*
 * Binds five views of the dialog fragment to its fields and sends clicks on tv_left and ll_right
 * to the fragment's click method. The two clickable views are kept in their own fields, so unbind
 * can remove their listeners after it clears the target's fields. tv_right, tv_message and
 * text_title are bound without a listener.
 */
package com.lorlaro.health.common.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorlaro.health.R;

public class DialogFragmentPainoMasterWithPauseConfirm_ViewBinding implements Unbinder {
  private DialogFragmentPainoMasterWithPauseConfirm target;

  private View view7f09037a;

  private View view7f0901f4;

  @UiThread
  public DialogFragmentPainoMasterWithPauseConfirm_ViewBinding(final DialogFragmentPainoMasterWithPauseConfirm target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are split so the untyped view can be kept for unbinding and given a listener
    // as well as being assigned to the field.
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tv_left' and method 'click'");
    target.tv_left = Utils.castView(view, R.id.tv_left, "field 'tv_left'", TextView.class);
    view7f09037a = view;
    // Butter Knife's DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap
    // does not call click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'll_right' and method 'click'");
    target.ll_right = Utils.castView(view, R.id.ll_right, "field 'll_right'", LinearLayout.class);
    view7f0901f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogFragmentPainoMasterWithPauseConfirm target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_left = null;
    target.tv_right = null;
    target.ll_right = null;
    target.tv_message = null;
    target.text_title = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which in turn
    // hold the fragment.
    view7f09037a.setOnClickListener(null);
    view7f09037a = null;
    view7f0901f4.setOnClickListener(null);
    view7f0901f4 = null;
  }
}
