/*
 * Connects the four views of HomeTaskActivity to its fields when it is constructed, and sets them
 * back to null in unbind so the activity stops holding them.
 */
package com.lorlaro.health.modules.main.widget;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.lorlaro.health.R;
import com.lorlaro.health.common.views.SuperExpandableListView;
import com.google.android.material.appbar.AppBarLayout;

public class HomeTaskActivity_ViewBinding implements Unbinder {
  private HomeTaskActivity target;

  @UiThread
  public HomeTaskActivity_ViewBinding(HomeTaskActivity target) {
    // Searches the window's decor view, so the activity's content must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeTaskActivity_ViewBinding(HomeTaskActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is missing or the view has
    // another type.
    target.al_main = Utils.findRequiredViewAsType(source, R.id.al_main, "field 'al_main'", AppBarLayout.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", BGARefreshLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.selv_home_task = Utils.findRequiredViewAsType(source, R.id.selv_home_task, "field 'selv_home_task'", SuperExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTaskActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.al_main = null;
    target.refresh_layout = null;
    target.scrollview = null;
    target.selv_home_task = null;
  }
}
