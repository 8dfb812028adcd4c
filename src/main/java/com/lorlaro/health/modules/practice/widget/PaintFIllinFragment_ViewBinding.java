/*
 * Binds the fragment's five view fields. The constructor looks each one up by id in source and
 * assigns it to the target, and Utils.findRequiredViewAsType fails if a view is missing or of the
 * wrong type. unbind nulls those fields and drops the target, so a second call throws
 * IllegalStateException.
 */
package com.lorlaro.health.modules.practice.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.easyrecyclerview.EasyRecyclerView;
import com.lorlaro.health.R;
import com.lorlaro.health.common.views.MyScrollView;

public class PaintFIllinFragment_ViewBinding implements Unbinder {
  private PaintFIllinFragment target;

  public PaintFIllinFragment_ViewBinding(PaintFIllinFragment target, View source) {
    this.target = target;

    target.flParent = Utils.findRequiredViewAsType(source, R.id.fl_parent, "field 'flParent'", FrameLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.ll_soft_height = Utils.findRequiredViewAsType(source, R.id.ll_soft_height, "field 'll_soft_height'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PaintFIllinFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields is what lets a repeated unbind be detected.
    this.target = null;

    target.flParent = null;
    target.scrollView = null;
    target.recyclerView = null;
    target.tv_right = null;
    target.ll_soft_height = null;
  }
}
