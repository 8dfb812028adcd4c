/*
 * Looks up each view of LibraryActivity's layout by id and assigns it to the matching activity
 * field. If a view is missing or has the wrong type, it fails with that field's name. unbind later
 * clears the same fields.
 */
package com.lorlaro.health.modules.myLibrary.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlaro.health.R;
import com.lorlaro.health.common.views.RoundTextView;
import com.google.android.material.appbar.AppBarLayout;

import magicindicator.MagicIndicator;

public class LibraryActivity_ViewBinding implements Unbinder {
  private LibraryActivity target;

  /**
   * Searches the activity window's decor view, so it must run after setContentView has inflated
   * the layout.
   */
  public LibraryActivity_ViewBinding(LibraryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: Utils.findRequiredViewAsType throws, quoting the field description,
   * when the id is absent or the view cannot be cast to the field's type.
   */
  public LibraryActivity_ViewBinding(LibraryActivity target, View source) {
    this.target = target;

    target.al_main = Utils.findRequiredViewAsType(source, R.id.al_main, "field 'al_main'", AppBarLayout.class);
    target.rl_choose_all = Utils.findRequiredViewAsType(source, R.id.rl_choose_all, "field 'rl_choose_all'", RelativeLayout.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", RelativeLayout.class);
    target.statusbar = Utils.findRequiredViewAsType(source, R.id.statusbar, "field 'statusbar'", FrameLayout.class);
    target.tv_chose_state = Utils.findRequiredViewAsType(source, R.id.tv_chose_state, "field 'tv_chose_state'", TextView.class);
    target.tv_del = Utils.findRequiredViewAsType(source, R.id.tv_del, "field 'tv_del'", TextView.class);
    target.tv_del_error_num = Utils.findRequiredViewAsType(source, R.id.tv_del_error_num, "field 'tv_del_error_num'", TextView.class);
    target.tv_error_num = Utils.findRequiredViewAsType(source, R.id.tv_error_num, "field 'tv_error_num'", TextView.class);
    target.tv_start_del_error = Utils.findRequiredViewAsType(source, R.id.tv_start_del_error, "field 'tv_start_del_error'", TextView.class);
    target.ll_choose = Utils.findRequiredViewAsType(source, R.id.ll_choose, "field 'll_choose'", LinearLayout.class);
    target.ll_start_error = Utils.findRequiredViewAsType(source, R.id.ll_start_error, "field 'll_start_error'", RoundTextView.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTablayout'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.image_choose = Utils.findRequiredViewAsType(source, R.id.image_choose, "field 'image_choose'", ImageView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
  }

  /**
   * Can run only once. target is cleared first, so a second call throws IllegalStateException, and
   * setting the fields to null drops the activity's references to its views.
   */
  @Override
  public void unbind() {
    LibraryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.al_main = null;
    target.rl_choose_all = null;
    target.parent = null;
    target.statusbar = null;
    target.tv_chose_state = null;
    target.tv_del = null;
    target.tv_del_error_num = null;
    target.tv_error_num = null;
    target.tv_start_del_error = null;
    target.ll_choose = null;
    target.ll_start_error = null;
    target.mTablayout = null;
    target.mViewPager = null;
    target.image_choose = null;
    target.iv_back = null;
  }
}
