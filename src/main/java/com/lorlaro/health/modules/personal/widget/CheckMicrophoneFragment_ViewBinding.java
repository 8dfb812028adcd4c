/*
 * Binds CheckMicrophoneFragment's voiceLine and tv_start from the fragment's root view. Taps on
 * tv_start are routed to the fragment's click method through a debouncing listener. The tv_start
 * view is kept in its own field so unbind can detach that listener after the fragment's fields are
 * cleared.
 */
package com.lorlaro.health.modules.personal.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorlaro.health.R;
import com.lorlaro.health.common.views.VoiceLineView;

public class CheckMicrophoneFragment_ViewBinding implements Unbinder {
  private CheckMicrophoneFragment target;

  private View tvStartClickView;

  public CheckMicrophoneFragment_ViewBinding(final CheckMicrophoneFragment target, View source) {
    this.target = target;

    View view;
    target.voiceLine = Utils.findRequiredViewAsType(source, R.id.voiceLine, "field 'voiceLine'", VoiceLineView.class);
    // Uses a plain lookup followed by a cast, because the same view is both stored in a field and
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'tv_start' and method 'click'");
    target.tv_start = Utils.castView(view, R.id.tv_start, "field 'tv_start'", TextView.class);
    tvStartClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    CheckMicrophoneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.voiceLine = null;
    target.tv_start = null;

    // Removing the listener drops its hold on the captured target.
    tvStartClickView.setOnClickListener(null);
    tvStartClickView = null;
  }
}
