/*
 * Connects the fragment's ten view fields to views found by id in the inflated layout, and sets
 * them back to null on unbind.
 */
package com.lorlaro.health.modules.practice.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlaro.health.R;
import com.lorlaro.health.common.views.ClickLineView;
import com.lorlaro.health.common.views.RoundTextView;

public class PaintDragLineFragment_ViewBinding implements Unbinder {
  private PaintDragLineFragment target;

  /**
   * Each lookup fails when its id is missing or the view has another type, and the error names the
   * field it was bound for.
   */
  public PaintDragLineFragment_ViewBinding(PaintDragLineFragment target, View source) {
    this.target = target;

    target.image_drag_line = Utils.findRequiredViewAsType(source, R.id.image_drag_line, "field 'image_drag_line'", ImageView.class);
    target.tv_answer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tv_answer'", RoundTextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.image_p = Utils.findRequiredViewAsType(source, R.id.image_p, "field 'image_p'", ImageView.class);
    target.click_line_view = Utils.findRequiredViewAsType(source, R.id.click_line_view, "field 'click_line_view'", ClickLineView.class);
    target.fl_drag_line = Utils.findRequiredViewAsType(source, R.id.fl_drag_line, "field 'fl_drag_line'", FrameLayout.class);
    target.fl_drag_line1 = Utils.findRequiredViewAsType(source, R.id.fl_drag_line1, "field 'fl_drag_line1'", FrameLayout.class);
    target.analusis_image_p = Utils.findRequiredViewAsType(source, R.id.analusis_image_p, "field 'analusis_image_p'", ImageView.class);
    target.analusis_image_drag_line = Utils.findRequiredViewAsType(source, R.id.analusis_image_drag_line, "field 'analusis_image_drag_line'", ImageView.class);
    target.analusis_click_line_view = Utils.findRequiredViewAsType(source, R.id.analusis_click_line_view, "field 'analusis_click_line_view'", ClickLineView.class);
  }

  @Override
  public void unbind() {
    PaintDragLineFragment target = this.target;
    // A second unbind throws. Target is cleared before the fields are nulled, so each binding is
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image_drag_line = null;
    target.tv_answer = null;
    target.tv_right = null;
    target.image_p = null;
    target.click_line_view = null;
    target.fl_drag_line = null;
    target.fl_drag_line1 = null;
    target.analusis_image_p = null;
    target.analusis_image_drag_line = null;
    target.analusis_click_line_view = null;
  }
}
