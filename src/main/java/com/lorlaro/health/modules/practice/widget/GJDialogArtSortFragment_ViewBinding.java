/*
 * Binds the sort dialog's picture layout and its two text buttons into GJDialogArtSortFragment
 * fields and nulls them on unbind.
 */
package com.lorlaro.health.modules.practice.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlaro.health.R;
import com.lorlaro.health.common.views.SortPictureLayout;

public class GJDialogArtSortFragment_ViewBinding implements Unbinder {
  private GJDialogArtSortFragment target;

  public GJDialogArtSortFragment_ViewBinding(GJDialogArtSortFragment target, View source) {
    this.target = target;

    // The id sort_layout fills the field mSortPictureLayout; the lookup throws if the view is
    // missing or is not a SortPictureLayout.
    target.mSortPictureLayout = Utils.findRequiredViewAsType(source, R.id.sort_layout, "field 'mSortPictureLayout'", SortPictureLayout.class);
    target.tv_reback = Utils.findRequiredViewAsType(source, R.id.tv_reback, "field 'tv_reback'", TextView.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
  }

  @Override
  public void unbind() {
    GJDialogArtSortFragment target = this.target;
    // A second unbind throws, since target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSortPictureLayout = null;
    target.tv_reback = null;
    target.tv_cancel = null;
  }
}
