package com.lorlaro.health.modules.eBook.widget;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.easyrecyclerview.EasyRecyclerView;
import com.lorlaro.health.R;
import com.google.android.material.appbar.AppBarLayout;

public class EBookRenwuActivity_ViewBinding implements Unbinder {
  private EBookRenwuActivity target;

  @UiThread
  public EBookRenwuActivity_ViewBinding(EBookRenwuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EBookRenwuActivity_ViewBinding(EBookRenwuActivity target, View source) {
    this.target = target;

    target.al_main = Utils.findRequiredViewAsType(source, R.id.al_main, "field 'al_main'", AppBarLayout.class);
    target.erv_other_book = Utils.findRequiredViewAsType(source, R.id.erv_other_book, "field 'erv_other_book'", EasyRecyclerView.class);
    target.iv_renwu_filter = Utils.findRequiredViewAsType(source, R.id.iv_renwu_filter, "field 'iv_renwu_filter'", ImageView.class);
    target.parent = Utils.findRequiredView(source, R.id.parent, "field 'parent'");
  }

  @Override
  @CallSuper
  public void unbind() {
    EBookRenwuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.al_main = null;
    target.erv_other_book = null;
    target.iv_renwu_filter = null;
    target.parent = null;
  }
}
