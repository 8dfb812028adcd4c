/*
 * Binds the views and click handlers of HealthDetailActivity to its layout and releases them
 * again. The constructor looks up each view under the source view, casts it to its field type and
 * assigns it into the activity. It then attaches listeners on the filter icon, the more-detail
 * text and the back button, and all three forward to the activity's click method. unbind clears
 * the activity's view fields and detaches those three listeners, and it may be called only once.
 */
package com.lorlaro.health.modules.health.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.lorlaro.health.R;
import com.lorlaro.health.common.views.MyListView;

public class HealthDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind call is detected.
   */
  private HealthDetailActivity target;

  /**
   * The three click views are kept only so that unbind can remove their listeners.
   */
  private View view2131296555;

  private View view2131298026;

  private View view2131299873;

  public HealthDetailActivity_ViewBinding(HealthDetailActivity target) {
    // With only an activity given, lookups search the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public HealthDetailActivity_ViewBinding(final HealthDetailActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required, so a layout missing any of these ids fails here with an exception
    // naming the field, rather than leaving the field null.
    target.tv_normal = Utils.findRequiredViewAsType(source, R.id.tv_normal, "field 'tv_normal'", TextView.class);
    target.tv_abnormal = Utils.findRequiredViewAsType(source, R.id.tv_abnormal, "field 'tv_abnormal'", TextView.class);
    target.tv_health_examination = Utils.findRequiredViewAsType(source, R.id.tv_health_examination, "field 'tv_health_examination'", TextView.class);
    target.tv_semester = Utils.findRequiredViewAsType(source, R.id.tv_semester, "field 'tv_semester'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", BGARefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", LinearLayout.class);
    target.list_left = Utils.findRequiredViewAsType(source, R.id.list_left, "field 'list_left'", MyListView.class);
    target.list_right = Utils.findRequiredViewAsType(source, R.id.list_right, "field 'list_right'", MyListView.class);
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    // This view is both a field and a click target. It is found once, cast for the field and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.iv_fliter, "field 'iv_fliter' and method 'click'");
    target.iv_fliter = Utils.castView(view, R.id.iv_fliter, "field 'iv_fliter'", ImageView.class);
    view2131298026 = view;
    // DebouncingOnClickListener drops rapid repeat taps. The handler passes the tapped view so
    // that click can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.image_man = Utils.findRequiredViewAsType(source, R.id.image_man, "field 'image_man'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_more_project_detail, "method 'click'");
    view2131299873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The back button has no field, only the listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'click'");
    view2131296555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HealthDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later unbind fails at the check above.
    this.target = null;

    target.tv_normal = null;
    target.tv_abnormal = null;
    target.tv_health_examination = null;
    target.tv_semester = null;
    target.tv_time = null;
    target.refresh_layout = null;
    target.scrollView = null;
    target.ll = null;
    target.no_data = null;
    target.list_left = null;
    target.list_right = null;
    target.rl_top = null;
    target.iv_fliter = null;
    target.image_man = null;

    // Removing the listeners stops the views from holding references back to the activity through
    // the anonymous handlers.
    view2131298026.setOnClickListener(null);
    view2131298026 = null;
    view2131299873.setOnClickListener(null);
    view2131299873 = null;
    view2131296555.setOnClickListener(null);
    view2131296555 = null;
  }
}
