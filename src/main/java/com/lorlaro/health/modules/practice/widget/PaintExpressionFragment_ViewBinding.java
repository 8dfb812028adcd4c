/*
 * ButterKnife binding for PaintExpressionFragment. The constructor looks up each of the nine
 * @BindView views by id in the source view and assigns it to the matching fragment field.
 * findRequiredViewAsType throws if a view is missing or has the wrong type, and unbind clears
 * every field again.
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

public class PaintExpressionFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs.
   */
  private PaintExpressionFragment target;

  public PaintExpressionFragment_ViewBinding(PaintExpressionFragment target, View source) {
    this.target = target;

    target.ll_sing_answer = Utils.findRequiredViewAsType(source, R.id.ll_sing_answer, "field 'll_sing_answer'", LinearLayout.class);
    target.fl_paint_expression = Utils.findRequiredViewAsType(source, R.id.fl_paint_expression, "field 'fl_paint_expression'", FrameLayout.class);
    target.ll_up_load = Utils.findRequiredViewAsType(source, R.id.ll_up_load, "field 'll_up_load'", LinearLayout.class);
    target.image_paint_expression = Utils.findRequiredViewAsType(source, R.id.image_paint_expression, "field 'image_paint_expression'", ImageView.class);
    target.image_up_load = Utils.findRequiredViewAsType(source, R.id.image_up_load, "field 'image_up_load'", ImageView.class);
    target.image_teacher_paint_expression = Utils.findRequiredViewAsType(source, R.id.image_teacher_paint_expression, "field 'image_teacher_paint_expression'", ImageView.class);
    target.tv_pingyu = Utils.findRequiredViewAsType(source, R.id.tv_pingyu, "field 'tv_pingyu'", TextView.class);
    target.tv_evaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tv_evaluate'", TextView.class);
    target.tv_re_upload = Utils.findRequiredViewAsType(source, R.id.tv_re_upload, "field 'tv_re_upload'", TextView.class);
  }

  /**
   * Can succeed only once. target is cleared before the fields, so a second call throws
   * IllegalStateException, and afterwards the fragment's view fields are null, so code using them
   * after unbind will fail.
   */
  @Override
  public void unbind() {
    PaintExpressionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_sing_answer = null;
    target.fl_paint_expression = null;
    target.ll_up_load = null;
    target.image_paint_expression = null;
    target.image_up_load = null;
    target.image_teacher_paint_expression = null;
    target.tv_pingyu = null;
    target.tv_evaluate = null;
    target.tv_re_upload = null;
  }
}
