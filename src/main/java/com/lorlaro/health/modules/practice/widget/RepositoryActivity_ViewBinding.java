/*
 * Finds the six views that the activity's @BindView fields name and assigns them from a given root
 * view, by default the window's decor view. unbind clears them again, and only once.
 */
package com.lorlaro.health.modules.practice.widget;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlaro.health.R;
import com.google.android.material.appbar.AppBarLayout;

public class RepositoryActivity_ViewBinding implements Unbinder {
  private RepositoryActivity target;

  @UiThread
  public RepositoryActivity_ViewBinding(RepositoryActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepositoryActivity_ViewBinding(RepositoryActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or of another type; the quoted field name is used in
    // that error.
    target.al_main = Utils.findRequiredViewAsType(source, R.id.al_main, "field 'al_main'", AppBarLayout.class);
    target.rel_tool_bar = Utils.findRequiredViewAsType(source, R.id.rel_tool_bar, "field 'rel_tool_bar'", RelativeLayout.class);
    target.wv_repository = Utils.findRequiredViewAsType(source, R.id.wv_repository, "field 'wv_repository'", WebView.class);
    target.image_forward = Utils.findRequiredViewAsType(source, R.id.image_forward, "field 'image_forward'", ImageView.class);
    target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", LinearLayout.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepositoryActivity target = this.target;
    // A second unbind call throws, because target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.al_main = null;
    target.rel_tool_bar = null;
    target.wv_repository = null;
    target.image_forward = null;
    target.reload = null;
    target.toolbar_title = null;
  }
}
