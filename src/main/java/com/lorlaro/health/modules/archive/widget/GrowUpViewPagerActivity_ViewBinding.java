/*
 * Binds fl_content of GrowUpViewPagerActivity through ButterKnife: the constructor finds the view
 * in the given source, or in the window's decor view, and stores it on the activity, and unbind
 * clears it again.
 */
package com.lorlaro.health.modules.archive.widget;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlaro.health.R;

public class GrowUpViewPagerActivity_ViewBinding implements Unbinder {
  private GrowUpViewPagerActivity target;

  @UiThread
  public GrowUpViewPagerActivity_ViewBinding(GrowUpViewPagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GrowUpViewPagerActivity_ViewBinding(GrowUpViewPagerActivity target, View source) {
    this.target = target;

    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GrowUpViewPagerActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_content = null;
  }
}
