/*
 * Binds EBookRenwuFragment's erv_other_book from a given root view and clears it in unbind. Unlike
 * the activity binding, there is only the constructor that takes a source view.
 * findRequiredViewAsType makes a missing or wrongly typed view fail at bind time.
 */
package com.lorlaro.health.modules.eBook.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.easyrecyclerview.EasyRecyclerView;
import com.lorlaro.health.R;

public class EBookRenwuFragment_ViewBinding implements Unbinder {
  private EBookRenwuFragment target;

  public EBookRenwuFragment_ViewBinding(EBookRenwuFragment target, View source) {
    this.target = target;

    target.erv_other_book = Utils.findRequiredViewAsType(source, R.id.erv_other_book, "field 'erv_other_book'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    EBookRenwuFragment target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.erv_other_book = null;
  }
}
