/*
 * Connects DialogFragmentBreakThroughWithConfirm's three text-view fields to views found by id in
 * the inflated layout. Taps on the left and right views go to its click method through
 * DebouncingOnClickListener, which ignores taps that arrive in quick succession. unbind reverses
 * this: it clears the fields and removes both click listeners. Calling unbind a second time throws
 * IllegalStateException.
 */
package com.lorlaro.health.common.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorlaro.health.R;

public class DialogFragmentBreakThroughWithConfirm_ViewBinding implements Unbinder {
  private DialogFragmentBreakThroughWithConfirm target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the fragment's
   * fields have been cleared.
   */
  private View viewTvLeft;

  private View viewTvRight;

  public DialogFragmentBreakThroughWithConfirm_ViewBinding(final DialogFragmentBreakThroughWithConfirm target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the quoted text names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tv_left' and method 'click'");
    target.tv_left = Utils.castView(view, R.id.tv_left, "field 'tv_left'", TextView.class);
    viewTvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'click'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
  }

  @Override
  public void unbind() {
    DialogFragmentBreakThroughWithConfirm target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else is what makes a repeated unbind fail at the null check.
    this.target = null;

    target.tv_left = null;
    target.tv_right = null;
    target.tv_message = null;

    viewTvLeft.setOnClickListener(null);
    viewTvLeft = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
  }
}
