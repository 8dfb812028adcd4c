/*
 * Butter Knife binder for RhythmMonicaFragment. The constructor looks up visual_bit and
 * fl_visual_bit by id in the given root view and assigns them to the fragment's fields. unbind
 * clears both fields and drops the fragment reference; a second unbind throws
 * IllegalStateException.
 */
package com.lorlaro.health.modules.practice.widget;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlaro.health.R;
import com.lorlaro.health.common.views.VisualBitView;

public class RhythmMonicaFragment_ViewBinding implements Unbinder {
  private RhythmMonicaFragment target;

  public RhythmMonicaFragment_ViewBinding(RhythmMonicaFragment target, View source) {
    this.target = target;

    target.visual_bit = Utils.findRequiredViewAsType(source, R.id.visual_bit, "field 'visual_bit'", VisualBitView.class);
    target.fl_visual_bit = Utils.findRequiredViewAsType(source, R.id.fl_visual_bit, "field 'fl_visual_bit'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RhythmMonicaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.visual_bit = null;
    target.fl_visual_bit = null;
  }
}
