/*
 * Binds the five views NewStudentActionActivity uses for its bar, title, web page, reload panel
 * and forward button, and releases them in unbind.
 */
package com.lorlaro.health.modules.main.widget;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlaro.health.R;
import com.google.android.material.appbar.AppBarLayout;

public class NewStudentActionActivity_ViewBinding implements Unbinder {
  private NewStudentActionActivity target;

  @UiThread
  public NewStudentActionActivity_ViewBinding(NewStudentActionActivity target) {
    // Uses the decor view as the search root, which holds these views only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewStudentActionActivity_ViewBinding(NewStudentActionActivity target, View source) {
    this.target = target;

    target.al_main = Utils.findRequiredViewAsType(source, R.id.al_main, "field 'al_main'", AppBarLayout.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    // wv_action is bound like the rest; the activity destroys it in onDestroy, while unbind only
    // drops the reference.
    target.wv_action = Utils.findRequiredViewAsType(source, R.id.wv_action, "field 'wv_action'", WebView.class);
    target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", LinearLayout.class);
    target.image_forward = Utils.findRequiredViewAsType(source, R.id.image_forward, "field 'image_forward'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewStudentActionActivity target = this.target;
    // Calling unbind twice throws, since the first call clears target. The fields are nulled so
    // the activity no longer keeps the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.al_main = null;
    target.toolbar_title = null;
    target.wv_action = null;
    target.reload = null;
    target.image_forward = null;
  }
}
