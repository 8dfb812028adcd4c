/*
 * Finds the app bar and the filter result list by id in BookFilterResultActivity's view tree,
 * assigns them to its fields, and clears them in unbind.
 */
package com.lorlaro.health.modules.eBook.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.easyrecyclerview.EasyRecyclerView;
import com.lorlaro.health.R;
import com.google.android.material.appbar.AppBarLayout;

public class BookFilterResultActivity_ViewBinding implements Unbinder {
  private BookFilterResultActivity target;

  public BookFilterResultActivity_ViewBinding(BookFilterResultActivity target) {
    // Searches the activity's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public BookFilterResultActivity_ViewBinding(BookFilterResultActivity target, View source) {
    this.target = target;

    target.al_main = Utils.findRequiredViewAsType(source, R.id.al_main, "field 'al_main'", AppBarLayout.class);
    target.erv_filter_book = Utils.findRequiredViewAsType(source, R.id.erv_filter_book, "field 'erv_filter_book'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    BookFilterResultActivity target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.al_main = null;
    target.erv_filter_book = null;
  }
}
