/*
 * Fills CheckTrumpetFragment's tv_can, tv_cannot and voicLine from the fragment's root view,
 * checking each view's type, and nulls them on unbind.
 */
package com.lorlaro.health.modules.personal.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlaro.health.R;
import com.lorlaro.health.common.views.VoiceLineView2;

public class CheckTrumpetFragment_ViewBinding implements Unbinder {
  private CheckTrumpetFragment target;

  public CheckTrumpetFragment_ViewBinding(CheckTrumpetFragment target, View source) {
    this.target = target;

    target.tv_can = Utils.findRequiredViewAsType(source, R.id.tv_can, "field 'tv_can'", TextView.class);
    target.tv_cannot = Utils.findRequiredViewAsType(source, R.id.tv_cannot, "field 'tv_cannot'", TextView.class);
    target.voicLine = Utils.findRequiredViewAsType(source, R.id.voicLine, "field 'voicLine'", VoiceLineView2.class);
  }

  @Override
  public void unbind() {
    CheckTrumpetFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment no longer references the bound views.
    target.tv_can = null;
    target.tv_cannot = null;
    target.voicLine = null;
  }
}
