/*
 * Binds RevisionMainActivity's view fields to views found by id in a source view, and routes
 * clicks on nine views to the activity's click method. The one-argument constructor uses the
 * window's decor view as the source. The two-argument one looks up each id, fails if a required
 * view is missing or has the wrong type, and keeps each clickable view in a field of its own.
 * unbind reverses all of this: it nulls the activity's fields, detaches each listener and drops
 * the kept views, and it may run only once per binding.
 */
package com.lorlaro.health.modules.main.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorlaro.health.R;
import com.lorlaro.health.common.views.CircleImageView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Holds the target only from construction until unbind; a null target marks the binding as
 * cleared.
 */
public class RevisionMainActivity_ViewBinding implements Unbinder {
  private RevisionMainActivity target;

  /**
   * Clickable views are kept here so unbind can remove their listeners after the activity's fields
   * are nulled; of these, only iv_arrow is also stored on the activity.
   */
  private View viewIvArrow;

  private View viewLlHome;

  private View viewLlPersonal;

  private View viewLlCommunication;

  private View viewLlHealth;

  private View viewTvPair;

  private View viewTvEvidence;

  private View viewTvClass;

  private View viewTvBound;

  public RevisionMainActivity_ViewBinding(RevisionMainActivity target) {
    // Using the decor view lets lookups search the whole window, so the activity's content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public RevisionMainActivity_ViewBinding(final RevisionMainActivity target, View source) {
    this.target = target;

    // A single local is reused for each clickable lookup, so the saved field and the listener
    // refer to the same view instance.
    View view;
    target.al_main = Utils.findRequiredViewAsType(source, R.id.al_main, "field 'al_main'", AppBarLayout.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.tab_bottom = Utils.findRequiredViewAsType(source, R.id.tab_bottom, "field 'tab_bottom'", LinearLayout.class);
    // The description names both the field and the method, so an error for a missing view says
    // which binding needed it. The view is fetched untyped because it serves both the cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_arrow, "field 'iv_arrow' and method 'click'");
    target.iv_arrow = Utils.castView(view, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
    viewIvArrow = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // so rapid taps call click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All nine listeners forward to the same click method, which receives the clicked view and
        // has to tell the sources apart by its id.
        target.click(clicked);
      }
    });
    // Fields that get no listener are fetched already cast to their declared type; a type mismatch
    // throws instead of returning a wrong view.
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", CircleImageView.class);
    target.iv_flag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'iv_flag'", ImageView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    target.tv_home = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tv_home'", TextView.class);
    target.tv_my = Utils.findRequiredViewAsType(source, R.id.tv_my, "field 'tv_my'", TextView.class);
    target.tv_communication = Utils.findRequiredViewAsType(source, R.id.tv_communication, "field 'tv_communication'", TextView.class);
    target.text_red_my = Utils.findRequiredViewAsType(source, R.id.text_red_my, "field 'text_red_my'", TextView.class);
    target.tv_health = Utils.findRequiredViewAsType(source, R.id.tv_health, "field 'tv_health'", TextView.class);
    target.tv_home_red_dot = Utils.findRequiredViewAsType(source, R.id.tv_home_red_dot, "field 'tv_home_red_dot'", TextView.class);
    target.sdv_home = Utils.findRequiredViewAsType(source, R.id.sdv_home, "field 'sdv_home'", ImageView.class);
    target.sdv_personal = Utils.findRequiredViewAsType(source, R.id.sdv_personal, "field 'sdv_personal'", ImageView.class);
    target.sdv_health = Utils.findRequiredViewAsType(source, R.id.sdv_health, "field 'sdv_health'", ImageView.class);
    target.sdv_communication = Utils.findRequiredViewAsType(source, R.id.sdv_communication, "field 'sdv_communication'", ImageView.class);
    target.rl_clear_task = Utils.findRequiredViewAsType(source, R.id.rl_clear_task, "field 'rl_clear_task'", RelativeLayout.class);
    target.rl_sign_pop = Utils.findRequiredViewAsType(source, R.id.rl_sign_pop, "field 'rl_sign_pop'", RelativeLayout.class);
    // ll_home is bound only for its click and has no field on the activity, so the description
    // mentions only the method.
    view = Utils.findRequiredView(source, R.id.ll_home, "method 'click'");
    viewLlHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_personal, "method 'click'");
    viewLlPersonal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_communication, "method 'click'");
    viewLlCommunication = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_health, "method 'click'");
    viewLlHealth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    // The four text views from here on are likewise bound only for their clicks.
    view = Utils.findRequiredView(source, R.id.tv_pair, "method 'click'");
    viewTvPair = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_evidence, "method 'click'");
    viewTvEvidence = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_class, "method 'click'");
    viewTvClass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bound, "method 'click'");
    viewTvBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RevisionMainActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind fail at once instead of touching
    // views that were already released.
    this.target = null;

    // Nulling the activity's fields lets the views be collected after unbind, even while the
    // activity object is still alive.
    target.al_main = null;
    target.toolbar_title = null;
    target.tab_bottom = null;
    target.iv_arrow = null;
    target.photo = null;
    target.iv_flag = null;
    target.tv_username = null;
    target.tv_home = null;
    target.tv_my = null;
    target.tv_communication = null;
    target.text_red_my = null;
    target.tv_health = null;
    target.tv_home_red_dot = null;
    target.sdv_home = null;
    target.sdv_personal = null;
    target.sdv_health = null;
    target.sdv_communication = null;
    target.rl_clear_task = null;
    target.rl_sign_pop = null;

    // Each listener is removed before its view is dropped, because the anonymous listener holds a
    // reference to target.
    viewIvArrow.setOnClickListener(null);
    viewIvArrow = null;
    viewLlHome.setOnClickListener(null);
    viewLlHome = null;
    viewLlPersonal.setOnClickListener(null);
    viewLlPersonal = null;
    viewLlCommunication.setOnClickListener(null);
    viewLlCommunication = null;
    viewLlHealth.setOnClickListener(null);
    viewLlHealth = null;
    viewTvPair.setOnClickListener(null);
    viewTvPair = null;
    viewTvEvidence.setOnClickListener(null);
    viewTvEvidence = null;
    viewTvClass.setOnClickListener(null);
    viewTvClass = null;
    viewTvBound.setOnClickListener(null);
    viewTvBound = null;
  }
}
