/*
 * Binds views from DetailActivity's layout to the activity's fields and routes clicks from eight
 * views to the activity's click method. The constructor looks each view up by id under the given
 * root. The views that only send clicks are kept in private fields so that unbind can detach their
 * listeners later. unbind clears the activity fields and listeners and works only once per
 * binding.
 */
package com.lorlaro.health.modules.personal.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorlaro.health.R;
import com.lorlaro.health.common.views.CircleImageView;
import com.google.android.material.appbar.AppBarLayout;

public class DetailActivity_ViewBinding implements Unbinder {
  private DetailActivity target;

  /**
   * These fields hold each clickable view, so unbind can remove its listener without looking the
   * view up again.
   */
  private View rlPhotoView;

  private View rlNameView;

  private View rlStuNumberView;

  private View rlSchoolView;

  private View rlGradeTermView;

  private View rlTeacherView;

  private View tvSexView;

  private View rlClassroomView;

  @UiThread
  public DetailActivity_ViewBinding(DetailActivity activity) {
    // Uses the window's decor view as the root, so any view in the activity's window can be found
    // by id.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public DetailActivity_ViewBinding(final DetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.al_main = Utils.findRequiredViewAsType(source, R.id.al_main, "field 'al_main'", AppBarLayout.class);
    target.tv_grade_term =  Utils.findRequiredViewAsType(source, R.id.tv_grade_term, "field 'tv_grade_term'",  TextView.class);
    target.tv_teacher =  Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'tv_teacher'",  TextView.class);
    // tv_sex is both a bound field and a click source, so it is found once, cast into the field,
    // and also kept in tvSexView for unbind.
    view = Utils.findRequiredView(source, R.id.tv_sex, "field 'tv_sex' and method 'click'");
    target.tv_sex = Utils.castView(view, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    tvSexView = view;
    // ButterKnife's DebouncingOnClickListener passes the click on through doClick and drops repeat
    // clicks that arrive before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.photo =  Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'",  CircleImageView.class);
    target.tv_name =  Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'",  TextView.class);
    target.tv_account =  Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'",  TextView.class);
    target.tv_stu_number =  Utils.findRequiredViewAsType(source, R.id.tv_stu_number, "field 'tv_stu_number'",  TextView.class);
    target.tv_school =  Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tv_school'",  TextView.class);
    target.tv_classroom =  Utils.findRequiredViewAsType(source, R.id.tv_classroom, "field 'tv_classroom'",  TextView.class);
    target.tv_school_red =  Utils.findRequiredViewAsType(source, R.id.tv_school_red, "field 'tv_school_red'",  TextView.class);
    target.tv_stu_no_red =  Utils.findRequiredViewAsType(source, R.id.tv_stu_no_red, "field 'tv_stu_no_red'",  TextView.class);
    target.tv_teacher_red =  Utils.findRequiredViewAsType(source, R.id.tv_teacher_red, "field 'tv_teacher_red'",  TextView.class);

    // tv_sex above and the seven rows below all call the same target.click(View), so click must
    // tell them apart by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.rl_photo, "method 'click'");
    // The row views below only send clicks; they are not stored on the activity, only in this
    // binding.
    rlPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_name, "method 'click'");
    rlNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_stu_number, "method 'click'");
    rlStuNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_school, "method 'click'");
    rlSchoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_grade_term, "method 'click'");
    rlGradeTermView = view;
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
    view = Utils.findRequiredView(source, R.id.rl_classroom, "method 'click'");
    rlClassroomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailActivity target = this.target;
    // Clearing target first makes a second unbind call throw here instead of repeating the
    // cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields stops it from holding the view tree after unbind.
    target.al_main = null;

    target.tv_grade_term =  null;
    target.tv_teacher =  null;
    target.tv_sex =  null;
    target.photo =  null;
    target.tv_name =  null;
    target.tv_account =  null;
    target.tv_stu_number =  null;
    target.tv_school =  null;
    target.tv_classroom =  null;
    target.tv_school_red =  null;
    target.tv_stu_no_red =  null;
    target.tv_teacher_red =  null;

    // Each listener captures the activity, so it is removed before the view reference is dropped.
    rlPhotoView.setOnClickListener(null);
    rlPhotoView = null;
    rlNameView.setOnClickListener(null);
    rlNameView = null;
    rlStuNumberView.setOnClickListener(null);
    rlStuNumberView = null;
    rlSchoolView.setOnClickListener(null);
    rlSchoolView = null;
    rlGradeTermView.setOnClickListener(null);
    rlGradeTermView = null;
    rlTeacherView.setOnClickListener(null);
    rlTeacherView = null;
    tvSexView.setOnClickListener(null);
    tvSexView = null;
    rlClassroomView.setOnClickListener(null);
    rlClassroomView = null;
  }
}
