/*
 * Binds SingFragment's song picker container, rich content layout, horizontal song list and tip
 * text from the inflated view. unbind clears them so the fragment no longer holds views after its
 * layout is destroyed.
 */
package com.lorlaro.health.modules.practice.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlaro.health.R;
import com.lorlaro.health.common.views.FlowLayout;
import com.lorlaro.health.common.views.HorizontalListView;

public class SingFragment_ViewBinding implements Unbinder {
  private SingFragment target;

  public SingFragment_ViewBinding(SingFragment target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, when the id is missing or the view has a
    // different type.
    target.ll_hlv_music = Utils.findRequiredViewAsType(source, R.id.ll_hlv_music, "field 'll_hlv_music'", LinearLayout.class);
    target.multiple_music_content = Utils.findRequiredViewAsType(source, R.id.multiple_music_content, "field 'multiple_music_content'", FlowLayout.class);
    target.hlv_music = Utils.findRequiredViewAsType(source, R.id.hlv_music, "field 'hlv_music'", HorizontalListView.class);
    target.tv_music_tip = Utils.findRequiredViewAsType(source, R.id.tv_music_tip, "field 'tv_music_tip'", TextView.class);
  }

  @Override
  public void unbind() {
    SingFragment target = this.target;
    // The first unbind drops the target; any later call throws instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_hlv_music = null;
    target.multiple_music_content = null;
    target.hlv_music = null;
    target.tv_music_tip = null;
  }
}
