/*
 * Binds GJLigatureFragment's LigatureRelativeLayout and the surrounding text and layout controls
 * to its fields, then nulls them on unbind.
 */
package com.lorlaro.health.modules.practice.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlaro.health.R;
import com.lorlaro.health.common.views.LigatureRelativeLayout;

public class GJLigatureFragment_ViewBinding implements Unbinder {
  private GJLigatureFragment target;

  public GJLigatureFragment_ViewBinding(GJLigatureFragment target, View source) {
    this.target = target;

    // The view with id lll_ligature must be a LigatureRelativeLayout or binding throws; the two
    // LinearLayout ids must likewise be LinearLayouts.
    target.lll_ligature = Utils.findRequiredViewAsType(source, R.id.lll_ligature, "field 'lll_ligature'", LigatureRelativeLayout.class);
    target.tv_revokeline = Utils.findRequiredViewAsType(source, R.id.tv_revokeline, "field 'tv_revokeline'", TextView.class);
    target.ll_resetline = Utils.findRequiredViewAsType(source, R.id.ll_resetline, "field 'll_resetline'", LinearLayout.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.ll_reset_revoke = Utils.findRequiredViewAsType(source, R.id.ll_reset_revoke, "field 'll_reset_revoke'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GJLigatureFragment target = this.target;
    // Clearing target before the fields makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lll_ligature = null;
    target.tv_revokeline = null;
    target.ll_resetline = null;
    target.tv_right = null;
    target.ll_reset_revoke = null;
  }
}
