/*
 * Connects HealthExaminationAdviseFragment to its layout: the constructor finds the view with id
 * recyclerview in source and stores it in the fragment's field, failing if it is missing or not an
 * EasyRecyclerView. unbind nulls that field and the target, so a second unbind throws
 * IllegalStateException.
 */
package com.lorlaro.health.modules.health.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.easyrecyclerview.EasyRecyclerView;
import com.lorlaro.health.R;

public class HealthExaminationAdviseFragment_ViewBinding implements Unbinder {
  private HealthExaminationAdviseFragment target;

  @UiThread
  public HealthExaminationAdviseFragment_ViewBinding(HealthExaminationAdviseFragment target,
      View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthExaminationAdviseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
