/*
 * Binds the views of a DelErrorActivity layout into that activity's fields and later clears them.
 * Each constructor looks up eight views by resource id under the source view and casts each to its
 * field type; unbind nulls the same fields and may run only once per binding.
 */
package com.lorlaro.health.modules.myLibrary.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.lorlaro.health.R;

public class DelErrorActivity_ViewBinding implements Unbinder {

  /**
   * Kept until unbind sets it to null, which is how a second unbind call is detected and rejected.
   */
  private DelErrorActivity target;

  public DelErrorActivity_ViewBinding(DelErrorActivity target) {
    // The window's decor view is the search root, so ids are found anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public DelErrorActivity_ViewBinding(DelErrorActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has a different type,
    // so binding fails at construction rather than later.
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", BGARefreshLayout.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.iv_del_error_go = Utils.findRequiredViewAsType(source, R.id.iv_del_error_go, "field 'iv_del_error_go'", TextView.class);
    target.tv_del_error_today_num = Utils.findRequiredViewAsType(source, R.id.tv_del_error_today_num, "field 'tv_del_error_today_num'", TextView.class);
    target.tv_del_error_num = Utils.findRequiredViewAsType(source, R.id.tv_del_error_num, "field 'tv_del_error_num'", TextView.class);
    target.tv_set_del = Utils.findRequiredViewAsType(source, R.id.tv_set_del, "field 'tv_set_del'", TextView.class);
    target.tv_my_error = Utils.findRequiredViewAsType(source, R.id.tv_my_error, "field 'tv_my_error'", TextView.class);
  }

  @Override
  public void unbind() {
    DelErrorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh_layout = null;
    target.parent = null;
    target.scrollview = null;
    target.iv_del_error_go = null;
    target.tv_del_error_today_num = null;
    target.tv_del_error_num = null;
    target.tv_set_del = null;
    target.tv_my_error = null;
  }
}
