/*
 * Connects the fragment's two bound fields to the views with matching ids in the inflated layout,
 * and unbind sets both back to null so the fragment holds no views after its layout is gone.
 */
package com.lorlaro.health.modules.archive.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.easyrecyclerview.EasyRecyclerView;
import com.lorlaro.health.R;

public class StudentGrowUpDetailActivity_ViewBinding implements Unbinder {
  private StudentGrowUpDetailActivity target;

  @UiThread
  public StudentGrowUpDetailActivity_ViewBinding(StudentGrowUpDetailActivity target, View source) {
    this.target = target;

    // The lookup fails with an exception if the id is missing from the layout or the view has a
    // different type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    target.tv_nodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tv_nodata'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentGrowUpDetailActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tv_nodata = null;
  }
}
