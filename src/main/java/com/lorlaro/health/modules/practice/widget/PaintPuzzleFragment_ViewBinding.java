/*
 * Fills the fragment's five view fields from the inflated layout by ID and clears them again on
 * unbind. Each lookup fails if the view is missing or has the wrong type.
 */
package com.lorlaro.health.modules.practice.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlaro.health.R;
import com.lorlaro.health.common.views.ArtFutakataLayout;
import com.lorlaro.health.common.views.RoundTextView;

public class PaintPuzzleFragment_ViewBinding implements Unbinder {
  private PaintPuzzleFragment target;

  public PaintPuzzleFragment_ViewBinding(PaintPuzzleFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, when the ID is absent or the
    // view is not of the given class.
    target.tv_answer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tv_answer'", RoundTextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.puzzleLayout = Utils.findRequiredViewAsType(source, R.id.puzzleLayout, "field 'puzzleLayout'", ArtFutakataLayout.class);
    target.iv_puzzle_right_anwer = Utils.findRequiredViewAsType(source, R.id.iv_puzzle_right_anwer, "field 'iv_puzzle_right_anwer'", ImageView.class);
    target.image_load = Utils.findRequiredViewAsType(source, R.id.image_load, "field 'image_load'", ImageView.class);
  }

  @Override
  public void unbind() {
    PaintPuzzleFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views so that this binding no longer holds the fragment.
    this.target = null;

    target.tv_answer = null;
    target.tv_right = null;
    target.puzzleLayout = null;
    target.iv_puzzle_right_anwer = null;
    target.image_load = null;
  }
}
