/*
 * Binds the help fragment's WebView and reload layout to its fields by id, and unbind nulls them
 * and can run only once.
 */
package com.lorlaro.health.modules.personal.widget;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlaro.health.R;

public class HelpWebFragment_ViewBinding implements Unbinder {
  private HelpWebFragment target;

  @UiThread
  public HelpWebFragment_ViewBinding(HelpWebFragment target, View source) {
    this.target = target;

    target.wv_help =  Utils.findRequiredViewAsType(source, R.id.wv_help, "field 'wv_help'",  WebView.class);
    target.reload =  Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'",  LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpWebFragment target = this.target;
    // target is cleared first, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wv_help =  null;
    target.reload =  null;
  }
}
