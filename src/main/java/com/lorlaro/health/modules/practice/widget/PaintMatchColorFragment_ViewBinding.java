/*
 * Connects each view field of PaintMatchColorFragment to the matching view under the given root. A
 * required view that is missing, or of the wrong type, raises an error naming its field. unbind
 * releases all the connections.
 */
package com.lorlaro.health.modules.practice.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlaro.health.R;
import com.lorlaro.health.common.views.MyListView;

public class PaintMatchColorFragment_ViewBinding implements Unbinder {
  private PaintMatchColorFragment target;

  /**
   * All fields are set in the constructor, so the fragment can use its views as soon as this
   * object exists.
   */
  public PaintMatchColorFragment_ViewBinding(PaintMatchColorFragment target, View source) {
    this.target = target;

    target.option_line = Utils.findRequiredView(source, R.id.option_line, "field 'option_line'");
    target.ll_reset = Utils.findRequiredViewAsType(source, R.id.ll_reset, "field 'll_reset'", LinearLayout.class);
    target.tv_reset = Utils.findRequiredViewAsType(source, R.id.tv_reset, "field 'tv_reset'", TextView.class);
    target.tv_match_color_score = Utils.findRequiredViewAsType(source, R.id.tv_match_color_score, "field 'tv_match_color_score'", TextView.class);
    target.fl_fill = Utils.findRequiredViewAsType(source, R.id.fl_fill, "field 'fl_fill'", FrameLayout.class);
    target.image_p = Utils.findRequiredViewAsType(source, R.id.image_p, "field 'image_p'", ImageView.class);
    target.image_fill = Utils.findRequiredViewAsType(source, R.id.image_fill, "field 'image_fill'", ImageView.class);
    target.list_fill = Utils.findRequiredViewAsType(source, R.id.list_fill, "field 'list_fill'", MyListView.class);
    target.list_match_color_analysis = Utils.findRequiredViewAsType(source, R.id.list_match_color_analysis, "field 'list_match_color_analysis'", MyListView.class);
    target.ll_analysis_match_color = Utils.findRequiredViewAsType(source, R.id.ll_analysis_match_color, "field 'll_analysis_match_color'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PaintMatchColorFragment target = this.target;
    // A second unbind call throws an exception. Setting target to null first is what marks the
    // bindings as cleared; the fields are then set to null so the fragment no longer holds the
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.option_line = null;
    target.ll_reset = null;
    target.tv_reset = null;
    target.tv_match_color_score = null;
    target.fl_fill = null;
    target.image_p = null;
    target.image_fill = null;
    target.list_fill = null;
    target.list_match_color_analysis = null;
    target.ll_analysis_match_color = null;
  }
}
