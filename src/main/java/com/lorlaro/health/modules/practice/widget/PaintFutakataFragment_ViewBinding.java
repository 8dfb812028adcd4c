/*
 * Binds and clears the five view fields of PaintFutakataFragment. The constructor looks each one
 * up in the given root view by id. findRequiredViewAsType fails if an id is missing or a view has
 * the wrong type, so the layout must contain all five. unbind nulls the same fields again.
 */
package com.lorlaro.health.modules.practice.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlaro.health.R;
import com.lorlaro.health.common.views.ArtFutakataLayout;
import com.lorlaro.health.common.views.RoundTextView;

public class PaintFutakataFragment_ViewBinding implements Unbinder {
  private PaintFutakataFragment target;

  public PaintFutakataFragment_ViewBinding(PaintFutakataFragment target, View source) {
    this.target = target;

    target.tv_answer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tv_answer'", RoundTextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.rutakataLayout = Utils.findRequiredViewAsType(source, R.id.rutakataLayout, "field 'rutakataLayout'", ArtFutakataLayout.class);
    target.iv_puzzle_right_anwer = Utils.findRequiredViewAsType(source, R.id.iv_puzzle_right_anwer, "field 'iv_puzzle_right_anwer'", ImageView.class);
    target.image_load = Utils.findRequiredViewAsType(source, R.id.image_load, "field 'image_load'", ImageView.class);
  }

  /**
   * Clears the bindings at most once: target is nulled first, and any later call throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    PaintFutakataFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_answer = null;
    target.tv_right = null;
    target.rutakataLayout = null;
    target.iv_puzzle_right_anwer = null;
    target.image_load = null;
  }
}
