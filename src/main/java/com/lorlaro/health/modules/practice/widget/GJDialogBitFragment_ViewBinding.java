/*
 * Binds eight views of GJDialogBitFragment's layout: content and animation containers, a points
 * container and several images. Each lookup throws when its id is absent or its view has another
 * type, and unbind nulls every field once.
 */
package com.lorlaro.health.modules.practice.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlaro.health.R;

public class GJDialogBitFragment_ViewBinding implements Unbinder {
  private GJDialogBitFragment target;

  public GJDialogBitFragment_ViewBinding(GJDialogBitFragment target, View source) {
    this.target = target;

    // Only ViewGroup is required here, so any container type in the layout satisfies the cast.
    target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", ViewGroup.class);
    target.iv_anim = Utils.findRequiredViewAsType(source, R.id.iv_anim, "field 'iv_anim'", ImageView.class);
    target.iv_click = Utils.findRequiredViewAsType(source, R.id.iv_click, "field 'iv_click'", ImageView.class);
    target.iv_anim_long = Utils.findRequiredViewAsType(source, R.id.iv_anim_long, "field 'iv_anim_long'", ImageView.class);
    target.iv_center = Utils.findRequiredViewAsType(source, R.id.iv_center, "field 'iv_center'", ImageView.class);
    // Despite the rl_ prefix this view must be a FrameLayout, or the lookup throws.
    target.rl_points = Utils.findRequiredViewAsType(source, R.id.rl_points, "field 'rl_points'", FrameLayout.class);
    target.rl_animation = Utils.findRequiredViewAsType(source, R.id.rl_animation, "field 'rl_animation'", RelativeLayout.class);
    target.iv_background = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'iv_background'", ImageView.class);
  }

  @Override
  public void unbind() {
    GJDialogBitFragment target = this.target;
    // target is cleared first, so a repeated unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_content = null;
    target.iv_anim = null;
    target.iv_click = null;
    target.iv_anim_long = null;
    target.iv_center = null;
    target.rl_points = null;
    target.rl_animation = null;
    target.iv_background = null;
  }
}
