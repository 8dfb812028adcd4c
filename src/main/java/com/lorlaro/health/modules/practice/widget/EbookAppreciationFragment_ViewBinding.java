/*
 * Binds the layout's webview id to EbookAppreciationFragment.webview, throwing when the view is
 * missing or not a WebView, and nulls it again on unbind.
 */
package com.lorlaro.health.modules.practice.widget;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlaro.health.R;

public class EbookAppreciationFragment_ViewBinding implements Unbinder {
  private EbookAppreciationFragment target;

  public EbookAppreciationFragment_ViewBinding(EbookAppreciationFragment target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    EbookAppreciationFragment target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
  }
}
