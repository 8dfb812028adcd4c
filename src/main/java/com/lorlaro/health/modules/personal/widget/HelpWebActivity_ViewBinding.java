/*
 * Binds HelpWebActivity's app bar, tab rows, tab labels and tab underline views to its fields by
 * id, and clears those fields again in unbind.
 */
package com.lorlaro.health.modules.personal.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlaro.health.R;
import com.google.android.material.appbar.AppBarLayout;

public class HelpWebActivity_ViewBinding implements Unbinder {
  private HelpWebActivity target;

  @UiThread
  public HelpWebActivity_ViewBinding(HelpWebActivity activity) {
    // Searches the whole window, starting at the decor view.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public HelpWebActivity_ViewBinding(HelpWebActivity target, View source) {
    this.target = target;

    target.al_main =  Utils.findRequiredViewAsType(source, R.id.al_main, "field 'al_main'",  AppBarLayout.class);
    target.rel_tool_bar = Utils.findRequiredViewAsType(source, R.id.rel_tool_bar, "field 'rel_tool_bar'",  RelativeLayout.class);
    target.ll_help = Utils.findRequiredViewAsType(source, R.id.ll_help, "field 'll_help'",  LinearLayout.class);
    target.tv_help =  Utils.findRequiredViewAsType(source, R.id.tv_help, "field 'tv_help'",  TextView.class);
    // The underline views are bound as plain View, so only their presence is checked, not their
    // type.
    target.v_help =  Utils.findRequiredView(source, R.id.v_help, "field 'v_help'");
    target.ll_feed =  Utils.findRequiredViewAsType(source, R.id.ll_feed, "field 'll_feed'",  LinearLayout.class);
    target.tv_feed =  Utils.findRequiredViewAsType(source, R.id.tv_feed, "field 'tv_feed'",  TextView.class);
    target.v_feed =  Utils.findRequiredView(source, R.id.v_feed, "field 'v_feed'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpWebActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.al_main =  null;
    target.rel_tool_bar =  null;
    target.ll_help =  null;
    target.tv_help =  null;
    target.v_help =  null;
    target.ll_feed =  null;
    target.tv_feed =  null;
    target.v_feed =  null;
  }
}
