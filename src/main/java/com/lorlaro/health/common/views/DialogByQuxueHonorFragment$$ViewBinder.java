/*
 * Binds the honor dialog's five views onto the fragment's fields and later clears them. bind looks
 * up each id in source with findRequiredView, which fails if that view is missing from the layout.
 * It then casts the view to the field's declared type. unbind sets every field back to null so the
 * fragment no longer holds the views.
 */
package com.lorlaro.health.common.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlaro.health.R;

public class DialogByQuxueHonorFragment$$ViewBinder<T extends DialogByQuxueHonorFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm'");
    target.tv_confirm = finder.castView(view, R.id.tv_confirm, "field 'tv_confirm'");
    view = finder.findRequiredView(source, R.id.tv_message, "field 'tv_message'");
    target.tv_message = finder.castView(view, R.id.tv_message, "field 'tv_message'");
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'tv_hint'");
    target.tv_hint = finder.castView(view, R.id.tv_hint, "field 'tv_hint'");
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tv_share'");
    target.tv_share = finder.castView(view, R.id.tv_share, "field 'tv_share'");
    view = finder.findRequiredView(source, R.id.image_honor, "field 'image_honor'");
    target.image_honor = finder.castView(view, R.id.image_honor, "field 'image_honor'");
  }

  /**
   * Only the field references are cleared here; the views themselves are left untouched.
   */
  @Override public void unbind(T target) {
    target.tv_confirm = null;
    target.tv_message = null;
    target.tv_hint = null;
    target.tv_share = null;
    target.image_honor = null;
  }
}
