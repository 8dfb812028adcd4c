/*
 * Binds the personal fragment's layout to its fields and sends taps on nine views to one click
 * handler. The constructor looks up sixteen views by id under the given root and stores them on
 * the fragment. It also attaches a debounced listener to nine views, and each listener calls
 * target.click with the tapped view, so click must tell the views apart by id. The clickable views
 * are also kept here so unbind can detach their listeners. unbind undoes the constructor once,
 * clearing both the fragment's fields and the listeners.
 */
package com.lorlaro.health.modules.main.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorlaro.health.R;
import com.lorlaro.health.common.views.CircleImageView;

public class PersonalFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, and that is how a second unbind is detected.
   */
  private PersonalFragment target;

  /**
   * Kept only so unbind can remove the listener; the click-only views (feedback, about, teacher,
   * tel and the two fl_ views) can be reached only through these fields.
   */
  private View ivSetView;

  private View photoView;

  private View rlStuNumberView;

  private View rlFeedbackView;

  private View rlAboutView;

  private View rlTeacherView;

  private View rlTelView;

  private View flShoucangView;

  private View flXueyeView;

  /**
   * source is the root of the fragment's inflated layout. Every lookup is required, so a missing
   * id or a view of another class makes Butter Knife throw, naming the field or method from the
   * description string.
   */
  public PersonalFragment_ViewBinding(final PersonalFragment target, View source) {
    this.target = target;

    View view;
    // Fetched as a plain View first because the same view serves both the field and the click
    // binding; castView then checks that it is an ImageView before storing it.
    view = Utils.findRequiredView(source, R.id.iv_set, "field 'iv_set' and method 'click'");
    target.iv_set = Utils.castView(view, R.id.iv_set, "field 'iv_set'", ImageView.class);
    ivSetView = view;
    // With debouncing, a second tap that arrives before the first has been dispatched is dropped,
    // so a double tap does not run click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo, "field 'photo' and method 'click'");
    target.photo = Utils.castView(view, R.id.photo, "field 'photo'", CircleImageView.class);
    photoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.iv_sex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_tel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tv_tel'", TextView.class);
    target.tv_tel_red = Utils.findRequiredViewAsType(source, R.id.tv_tel_red, "field 'tv_tel_red'", TextView.class);
    target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_stu_number, "field 'rl_stu_number' and method 'click'");
    target.rl_stu_number = Utils.castView(view, R.id.rl_stu_number, "field 'rl_stu_number'", RelativeLayout.class);
    rlStuNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.iv_flag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'iv_flag'", ImageView.class);
    target.tv_teacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'tv_teacher'", TextView.class);
    target.tv_stu_number_1 = Utils.findRequiredViewAsType(source, R.id.tv_stu_number_1, "field 'tv_stu_number_1'", TextView.class);
    target.tv_school = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tv_school'", TextView.class);
    target.tv_classroom = Utils.findRequiredViewAsType(source, R.id.tv_classroom, "field 'tv_classroom'", TextView.class);
    target.tv_stu_no_red = Utils.findRequiredViewAsType(source, R.id.tv_stu_no_red, "field 'tv_stu_no_red'", TextView.class);
    target.iv_4_iv_stu_number = Utils.findRequiredViewAsType(source, R.id.iv_4_iv_stu_number, "field 'iv_4_iv_stu_number'", ImageView.class);
    target.iv_7_teacher = Utils.findRequiredViewAsType(source, R.id.iv_7_teacher, "field 'iv_7_teacher'", ImageView.class);
    // A click-only binding: the view gets a listener but no fragment field, which is why the
    // description names only the method.
    view = Utils.findRequiredView(source, R.id.rl_feedback, "method 'click'");
    rlFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "method 'click'");
    rlAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_teacher, "method 'click'");
    rlTeacherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tel, "method 'click'");
    rlTelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_shoucang, "method 'click'");
    flShoucangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_xueye, "method 'click'");
    flXueyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Throws IllegalStateException if the bindings are already cleared; otherwise it nulls target
   * first, so any repeat call fails at once.
   */
  @Override
  public void unbind() {
    PersonalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, so the fragment drops its references to the view
    // tree.
    target.iv_set = null;
    target.photo = null;
    target.iv_sex = null;
    target.tv_name = null;
    target.tv_tel = null;
    target.tv_tel_red = null;
    target.tv_account = null;
    target.rl_stu_number = null;
    target.iv_flag = null;
    target.tv_teacher = null;
    target.tv_stu_number_1 = null;
    target.tv_school = null;
    target.tv_classroom = null;
    target.tv_stu_no_red = null;
    target.iv_4_iv_stu_number = null;
    target.iv_7_teacher = null;

    // Each listener captures target, so the listener is removed before the view reference is
    // dropped; otherwise a view that outlives this binding would still hold the fragment.
    ivSetView.setOnClickListener(null);
    ivSetView = null;
    photoView.setOnClickListener(null);
    photoView = null;
    rlStuNumberView.setOnClickListener(null);
    rlStuNumberView = null;
    rlFeedbackView.setOnClickListener(null);
    rlFeedbackView = null;
    rlAboutView.setOnClickListener(null);
    rlAboutView = null;
    rlTeacherView.setOnClickListener(null);
    rlTeacherView = null;
    rlTelView.setOnClickListener(null);
    rlTelView = null;
    flShoucangView.setOnClickListener(null);
    flShoucangView = null;
    flXueyeView.setOnClickListener(null);
    flXueyeView = null;
  }
}
