/*
 * Binds the app bar, book grid and add-book text view of MineBookActivity to its fields by view
 * id, and clears them again on unbind. Each lookup requires the view to exist with the given type,
 * otherwise it fails and names the field.
 */
package com.lorlaro.health.modules.eBook.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.easyrecyclerview.EasyRecyclerView;
import com.lorlaro.health.R;
import com.google.android.material.appbar.AppBarLayout;

public class MineBookActivity_ViewBinding implements Unbinder {
  private MineBookActivity target;

  public MineBookActivity_ViewBinding(MineBookActivity target) {
    // Without an explicit root view, the views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MineBookActivity_ViewBinding(MineBookActivity target, View source) {
    this.target = target;

    target.al_main = Utils.findRequiredViewAsType(source, R.id.al_main, "field 'al_main'", AppBarLayout.class);
    target.erv_mine_book = Utils.findRequiredViewAsType(source, R.id.erv_mine_book, "field 'erv_mine_book'", EasyRecyclerView.class);
    target.tv_add_book = Utils.findRequiredViewAsType(source, R.id.tv_add_book, "field 'tv_add_book'", TextView.class);
  }

  @Override
  public void unbind() {
    MineBookActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.al_main = null;
    target.erv_mine_book = null;
    target.tv_add_book = null;
  }
}
