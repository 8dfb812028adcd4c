/*
 * Assigns the three views that the fragment's @BindView fields name from the given root view, and
 * clears them again in unbind, which throws if called twice.
 */
package com.lorlaro.health.modules.practice.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlaro.health.R;
import com.lorlaro.health.common.views.VisualBitView;

public class RhythmFragment_ViewBinding implements Unbinder {
  private RhythmFragment target;

  @UiThread
  public RhythmFragment_ViewBinding(RhythmFragment target, View source) {
    this.target = target;

    target.iv_high = Utils.findRequiredViewAsType(source, R.id.iv_high, "field 'iv_high'", ImageView.class);
    target.visual_bit = Utils.findRequiredViewAsType(source, R.id.visual_bit, "field 'visual_bit'", VisualBitView.class);
    target.fl_visual_bit = Utils.findRequiredViewAsType(source, R.id.fl_visual_bit, "field 'fl_visual_bit'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RhythmFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_high = null;
    target.visual_bit = null;
    target.fl_visual_bit = null;
  }
}
