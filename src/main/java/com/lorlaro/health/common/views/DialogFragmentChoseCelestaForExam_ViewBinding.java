/*
 * Connects DialogFragmentChoseCelestaForExam's title, message, confirm and grid fields to views
 * found by id in the inflated layout. Taps on tv_right and tv_left go to its click method through
 * DebouncingOnClickListener, which ignores taps that arrive in quick succession. unbind clears
 * those fields and both click listeners. A second call throws IllegalStateException.
 */
package com.lorlaro.health.common.views;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorlaro.health.R;

public class DialogFragmentChoseCelestaForExam_ViewBinding implements Unbinder {
  private DialogFragmentChoseCelestaForExam target;

  /**
   * Views kept so unbind can remove their listeners.
   */
  private View viewTvRight;

  private View viewTvLeft;

  public DialogFragmentChoseCelestaForExam_ViewBinding(final DialogFragmentChoseCelestaForExam target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the quoted text names the field and method
    // in that error.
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
    target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
    target.celestaRecylerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_celesta, "field 'celestaRecylerView'", RecyclerView.class);
    // tv_left is looked up only to attach the click route, since the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_left, "method 'click'");
    viewTvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    DialogFragmentChoseCelestaForExam target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any repeated unbind fail at the check above.
    this.target = null;

    target.tv_right = null;
    target.tv_message = null;
    target.text_title = null;
    target.celestaRecylerView = null;

    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewTvLeft.setOnClickListener(null);
    viewTvLeft = null;
  }
}
