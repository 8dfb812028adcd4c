/*
 * Butter Knife view binding for `PaintFillColorFragment`. The constructor finds each required view
 * by id in `source` and assigns it to the fragment's field. `unbind` sets those fields and the
 * stored target to null.
 */
package com.lorlaro.health.modules.practice.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlaro.health.R;
import com.lorlaro.health.common.views.MyGridView;

public class PaintFillColorFragment_ViewBinding implements Unbinder {
  private PaintFillColorFragment target;

  public PaintFillColorFragment_ViewBinding(PaintFillColorFragment target, View source) {
    this.target = target;

    // The description string names the field in the error raised when a view is missing or of the
    // wrong type.
    target.image_fill = Utils.findRequiredViewAsType(source, R.id.image_fill, "field 'image_fill'", ImageView.class);
    target.image_p = Utils.findRequiredViewAsType(source, R.id.image_p, "field 'image_p'", ImageView.class);
    target.list_fill = Utils.findRequiredViewAsType(source, R.id.list_fill, "field 'list_fill'", MyGridView.class);
    target.fl_fill = Utils.findRequiredViewAsType(source, R.id.fl_fill, "field 'fl_fill'", FrameLayout.class);
    target.analysis_fl_fill = Utils.findRequiredViewAsType(source, R.id.analysis_fl_fill, "field 'analysis_fl_fill'", FrameLayout.class);
    target.analysis_image_p = Utils.findRequiredViewAsType(source, R.id.analysis_image_p, "field 'analysis_image_p'", ImageView.class);
    target.analysis_image_fill = Utils.findRequiredViewAsType(source, R.id.analysis_image_fill, "field 'analysis_image_fill'", ImageView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
  }

  @Override
  public void unbind() {
    PaintFillColorFragment target = this.target;
    // A second `unbind` finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image_fill = null;
    target.image_p = null;
    target.list_fill = null;
    target.fl_fill = null;
    target.analysis_fl_fill = null;
    target.analysis_image_p = null;
    target.analysis_image_fill = null;
    target.tv_right = null;
  }
}
