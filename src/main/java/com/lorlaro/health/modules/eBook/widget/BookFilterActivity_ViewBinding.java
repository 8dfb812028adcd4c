/*
 * Binds the six views that BookFilterActivity declares with @BindView by looking each one up by id
 * and assigning it to the matching field, then clears them again in unbind.
 */
package com.lorlaro.health.modules.eBook.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlaro.health.R;
import com.lorlaro.health.common.views.MyGridView;
import com.google.android.material.appbar.AppBarLayout;

public class BookFilterActivity_ViewBinding implements Unbinder {
  private BookFilterActivity target;

  public BookFilterActivity_ViewBinding(BookFilterActivity target) {
    // Without an explicit root, the activity's decor view is searched, so the layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public BookFilterActivity_ViewBinding(BookFilterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has another type, and names
    // the field in the message.
    target.al_main = Utils.findRequiredViewAsType(source, R.id.al_main, "field 'al_main'", AppBarLayout.class);
    target.gv_book_type = Utils.findRequiredViewAsType(source, R.id.gv_book_type, "field 'gv_book_type'", MyGridView.class);
    target.gv_book_cate = Utils.findRequiredViewAsType(source, R.id.gv_book_cate, "field 'gv_book_cate'", MyGridView.class);
    target.gv_book_textbook = Utils.findRequiredViewAsType(source, R.id.gv_book_textbook, "field 'gv_book_textbook'", MyGridView.class);
    target.gv_book_grade = Utils.findRequiredViewAsType(source, R.id.gv_book_grade, "field 'gv_book_grade'", MyGridView.class);
    target.tv_book_filter = Utils.findRequiredViewAsType(source, R.id.tv_book_filter, "field 'tv_book_filter'", TextView.class);
  }

  @Override
  public void unbind() {
    BookFilterActivity target = this.target;
    // A second unbind throws, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.al_main = null;
    target.gv_book_type = null;
    target.gv_book_cate = null;
    target.gv_book_textbook = null;
    target.gv_book_grade = null;
    target.tv_book_filter = null;
  }
}
