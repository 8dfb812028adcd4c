/*
 * ButterKnife binder for EBookRenwuActivity. bind looks up four views by id in the source and
 * assigns them to the activity's fields. unbind clears the same four fields. findRequiredView
 * fails when an id is missing, and its message names the field.
 */
package com.lorlaro.health.modules.eBook.widget;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.easyrecyclerview.EasyRecyclerView;
import com.lorlaro.health.R;

public class EBookRenwuActivity$$ViewBinder<T extends EBookRenwuActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    // castView converts the found view to the field's declared type, here AppBarLayout.
    target.al_main = finder.castView(view, R.id.al_main, "field 'al_main'");
    view = finder.findRequiredView(source, R.id.parent, "field 'parent'");
    // parent is declared as a plain View, so the found view is assigned without a cast.
    target.parent = view;
    view = finder.findRequiredView(source, R.id.erv_other_book, "field 'erv_other_book'");
    target.erv_other_book = finder.castView(view, R.id.erv_other_book, "field 'erv_other_book'");
    view = finder.findRequiredView(source, R.id.iv_renwu_filter, "field 'iv_renwu_filter'");
    target.iv_renwu_filter = finder.castView(view, R.id.iv_renwu_filter, "field 'iv_renwu_filter'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields stops the activity from holding views after teardown; any access after
    // unbind sees null.
    target.al_main = null;
    target.parent = null;
    target.erv_other_book = null;
    target.iv_renwu_filter = null;
  }
}
