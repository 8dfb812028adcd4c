/*
 * Finds the publishing screen's views by id and stores each one in a field of the activity, one
 * required lookup per field; unbind sets every one of those fields back to null. The one-argument
 * constructor searches the activity's whole window, and the two-argument one searches whatever
 * view it is given; both fill the same fields in the same order.
 */
package com.lorlaro.health.modules.archive.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlaro.health.R;
import com.lorlaro.health.common.views.MyEasyRecycleView;
import com.lorlaro.health.common.views.TagFlow.TagFlowLayout;
import com.google.android.material.appbar.AppBarLayout;

import widget.togglebutton.ToggleButton;

public class PublishGrawRecordActivity_ViewBinding implements Unbinder {
  private PublishGrawRecordActivity target;

  /**
   * Passes the window's decor view as the search root, so views anywhere in the activity's window
   * can be found.
   */
  public PublishGrawRecordActivity_ViewBinding(PublishGrawRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PublishGrawRecordActivity_ViewBinding(PublishGrawRecordActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from source or the
    // view has another type, so a layout that drops or retypes one of these views makes binding
    // fail at once.
    target.al_main = Utils.findRequiredViewAsType(source, R.id.al_main, "field 'al_main'", AppBarLayout.class);
    target.rel_tool_bar = Utils.findRequiredViewAsType(source, R.id.rel_tool_bar, "field 'rel_tool_bar'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MyEasyRecycleView.class);
    target.text_music = Utils.findRequiredViewAsType(source, R.id.text_music, "field 'text_music'", TextView.class);
    target.text_time = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'text_time'", TextView.class);
    target.text_paint = Utils.findRequiredViewAsType(source, R.id.text_paint, "field 'text_paint'", TextView.class);
    target.text_num = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'text_num'", TextView.class);
    target.text_publish = Utils.findRequiredViewAsType(source, R.id.text_publish, "field 'text_publish'", TextView.class);
    target.edit_content = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'edit_content'", EditText.class);
    target.text_all = Utils.findRequiredViewAsType(source, R.id.text_all, "field 'text_all'", TextView.class);
    target.text_friend = Utils.findRequiredViewAsType(source, R.id.text_friend, "field 'text_friend'", TextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.ll_location = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'll_location'", RelativeLayout.class);
    target.image_clear_location = Utils.findRequiredViewAsType(source, R.id.image_clear_location, "field 'image_clear_location'", ImageView.class);
    target.image_art = Utils.findRequiredViewAsType(source, R.id.image_art, "field 'image_art'", ImageView.class);
    target.image_normal = Utils.findRequiredViewAsType(source, R.id.image_normal, "field 'image_normal'", ImageView.class);
    target.ll_type = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'll_type'", LinearLayout.class);
    target.ll_action_type = Utils.findRequiredViewAsType(source, R.id.ll_action_type, "field 'll_action_type'", LinearLayout.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    // image_type is looked up as a TextView, so the view with this id in the layout must be a
    // TextView or a subclass of it.
    target.image_type = Utils.findRequiredViewAsType(source, R.id.image_type, "field 'image_type'", TextView.class);
    target.ll_1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll_1'", LinearLayout.class);
    target.ll_2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll_2'", LinearLayout.class);
    target.ll_3 = Utils.findRequiredViewAsType(source, R.id.ll_3, "field 'll_3'", LinearLayout.class);
    target.rl_add_image = Utils.findRequiredViewAsType(source, R.id.rl_add_image, "field 'rl_add_image'", RelativeLayout.class);
    // The three TagFlowLayout fields are bound separately, from ids tf_archive_type1 to
    // tf_archive_type3.
    target.tf_archive_type1 = Utils.findRequiredViewAsType(source, R.id.tf_archive_type1, "field 'tf_archive_type1'", TagFlowLayout.class);
    target.tf_archive_type2 = Utils.findRequiredViewAsType(source, R.id.tf_archive_type2, "field 'tf_archive_type2'", TagFlowLayout.class);
    target.tf_archive_type3 = Utils.findRequiredViewAsType(source, R.id.tf_archive_type3, "field 'tf_archive_type3'", TagFlowLayout.class);
    // This ToggleButton is the one from the widget.togglebutton package, not android.widget, so
    // the layout must use that class for this id.
    target.tb_join_action = Utils.findRequiredViewAsType(source, R.id.tb_join_action, "field 'tb_join_action'", ToggleButton.class);
    target.ll_join_action = Utils.findRequiredViewAsType(source, R.id.ll_join_action, "field 'll_join_action'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PublishGrawRecordActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is cleared here, so the activity holds no view references
    // after unbinding; a field added to one list has to be added to the other as well.
    target.al_main = null;
    target.rel_tool_bar = null;
    target.recyclerView = null;
    target.text_music = null;
    target.text_time = null;
    target.text_paint = null;
    target.text_num = null;
    target.text_publish = null;
    target.edit_content = null;
    target.text_all = null;
    target.text_friend = null;
    target.tv_location = null;
    target.ll_location = null;
    target.image_clear_location = null;
    target.image_art = null;
    target.image_normal = null;
    target.ll_type = null;
    target.ll_action_type = null;
    target.tv_type = null;
    target.image_type = null;
    target.ll_1 = null;
    target.ll_2 = null;
    target.ll_3 = null;
    target.rl_add_image = null;
    target.tf_archive_type1 = null;
    target.tf_archive_type2 = null;
    target.tf_archive_type3 = null;
    target.tb_join_action = null;
    target.ll_join_action = null;
  }
}
