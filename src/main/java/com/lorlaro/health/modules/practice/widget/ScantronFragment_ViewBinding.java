/*
 * Binds ScantronFragment's two list views, its two section headers, the progress bar and the
 * progress text from the inflated layout. unbind nulls them again once the fragment's view is
 * gone.
 */
package com.lorlaro.health.modules.practice.widget;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlaro.health.R;
import com.lorlaro.health.common.views.MyListView;

public class ScantronFragment_ViewBinding implements Unbinder {
  private ScantronFragment target;

  public ScantronFragment_ViewBinding(ScantronFragment target, View source) {
    this.target = target;

    target.lv_scantron_music = Utils.findRequiredViewAsType(source, R.id.lv_scantron_music, "field 'lv_scantron_music'", MyListView.class);
    target.lv_scantron_painting = Utils.findRequiredViewAsType(source, R.id.lv_scantron_painting, "field 'lv_scantron_painting'", MyListView.class);
    // These two fields are plain View, so the lookup needs no type cast and only fails if the id
    // is absent.
    target.fl_music = Utils.findRequiredView(source, R.id.fl_music, "field 'fl_music'");
    target.fl_painting = Utils.findRequiredView(source, R.id.fl_painting, "field 'fl_painting'");
    // Each required lookup throws with the field name in its message if the id is missing or of
    // the wrong type, so layout mismatches surface here.
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
  }

  @Override
  public void unbind() {
    ScantronFragment target = this.target;
    // Guards against unbinding twice; the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_scantron_music = null;
    target.lv_scantron_painting = null;
    target.fl_music = null;
    target.fl_painting = null;
    target.pb = null;
    target.tv_progress = null;
  }
}
