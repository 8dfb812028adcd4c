/*
 * Binds the pause-confirm dialog's five views onto the fragment's fields. tv_left and ll_right
 * also get a DebouncingOnClickListener, which drops rapid repeat taps and forwards each accepted
 * tap to target.click. tv_right, tv_message and text_title are only assigned. unbind nulls every
 * field.
 */
package com.lorlaro.health.common.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorlaro.health.R;

public class DialogFragmentPainoMasterWithPauseConfirm$$ViewBinder<T extends DialogFragmentPainoMasterWithPauseConfirm> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tv_left' and method 'click'");
    target.tv_left = finder.castView(view, R.id.tv_left, "field 'tv_left'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      // The tapped view is passed through so click can switch on its id to tell left from right.
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'");
    target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
    view = finder.findRequiredView(source, R.id.ll_right, "field 'll_right' and method 'click'");
    target.ll_right = finder.castView(view, R.id.ll_right, "field 'll_right'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      // Taps on the right container go to the same click method as the left button.
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_message, "field 'tv_message'");
    target.tv_message = finder.castView(view, R.id.tv_message, "field 'tv_message'");
    view = finder.findRequiredView(source, R.id.text_title, "field 'text_title'");
    target.text_title = finder.castView(view, R.id.text_title, "field 'text_title'");
  }

  /**
   * Only the fields are nulled; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.tv_left = null;
    target.tv_right = null;
    target.ll_right = null;
    target.tv_message = null;
    target.text_title = null;
  }
}
