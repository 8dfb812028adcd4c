/*
 * Binds the views of an EBookMusicFragment layout into the fragment's fields and clears them
 * again. The constructor looks up each id in the source view and stores the typed view on the
 * target, and unbind nulls the same eight fields. Construction must come before unbind, and unbind
 * may run only once.
 */
package com.lorlaro.health.modules.practice.widget;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlaro.health.R;
import com.lorlaro.health.common.views.HorizontalListView;

public class EBookMusicFragment_ViewBinding implements Unbinder {
  private EBookMusicFragment target;

  public EBookMusicFragment_ViewBinding(EBookMusicFragment target, View source) {
    this.target = target;

    // Each required lookup throws when its id is absent from source or the view has another type,
    // so the layout must contain all eight ids with these types.
    target.tv_e_book_unit = Utils.findRequiredViewAsType(source, R.id.tv_e_book_unit, "field 'tv_e_book_unit'", TextView.class);
    target.tv_e_book_analysis_title = Utils.findRequiredViewAsType(source, R.id.tv_e_book_analysis_title, "field 'tv_e_book_analysis_title'", TextView.class);
    target.tv_e_book_analysis = Utils.findRequiredViewAsType(source, R.id.tv_e_book_analysis, "field 'tv_e_book_analysis'", TextView.class);
    target.tv_e_book_xiangguan = Utils.findRequiredViewAsType(source, R.id.tv_e_book_xiangguan, "field 'tv_e_book_xiangguan'", TextView.class);
    target.line11 = Utils.findRequiredView(source, R.id.line11, "field 'line11'");
    target.ll_hlv_music = Utils.findRequiredViewAsType(source, R.id.ll_hlv_music, "field 'll_hlv_music'", LinearLayout.class);
    target.hlv_music = Utils.findRequiredViewAsType(source, R.id.hlv_music, "field 'hlv_music'", HorizontalListView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    EBookMusicFragment target = this.target;
    // Because target is cleared on the first call, a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_e_book_unit = null;
    target.tv_e_book_analysis_title = null;
    target.tv_e_book_analysis = null;
    target.tv_e_book_xiangguan = null;
    target.line11 = null;
    target.ll_hlv_music = null;
    target.hlv_music = null;
    target.webview = null;
  }
}
