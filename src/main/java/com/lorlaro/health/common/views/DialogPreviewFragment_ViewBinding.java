/*
 * Binds DialogPreviewFragment's three view fields to their views by id in the constructor and
 * clears them in unbind. Each lookup is required, so a layout missing one of the ids fails at bind
 * time with an error naming the field. A second unbind call throws IllegalStateException, because
 * the first call clears target.
 */
package com.lorlaro.health.common.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlaro.health.R;
import com.maning.imagebrowserlibrary.view.MNGestureView;
import com.maning.imagebrowserlibrary.view.MNViewPager;

public class DialogPreviewFragment_ViewBinding implements Unbinder {
  private DialogPreviewFragment target;

  public DialogPreviewFragment_ViewBinding(DialogPreviewFragment target, View source) {
    this.target = target;

    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.mnGestureView = Utils.findRequiredViewAsType(source, R.id.mnGestureView, "field 'mnGestureView'", MNGestureView.class);
    target.viewPagerBrowser = Utils.findRequiredViewAsType(source, R.id.viewPagerBrowser, "field 'viewPagerBrowser'", MNViewPager.class);
  }

  @Override
  public void unbind() {
    DialogPreviewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_number = null;
    target.mnGestureView = null;
    target.viewPagerBrowser = null;
  }
}
