/*
 * Binds the views of GrowUpDetailActivity's layout into that activity's fields and releases them
 * in unbind. The constructor taking a View performs every lookup against that tree, and the
 * activity-only constructor delegates to it with the window's decor view. unbind first takes and
 * clears the stored target, then nulls each bound field, so the activity no longer refers to its
 * views through them.
 */
package com.lorlaro.health.modules.archive.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlaro.health.R;
import com.lorlaro.health.common.views.ChatEditText;
import com.lorlaro.health.common.views.CommentsView;
import com.lorlaro.health.common.views.LikesView;
import com.lorlaro.health.common.views.MultiImageView;
import com.google.android.material.appbar.AppBarLayout;

public class GrowUpDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind, and unbind uses its null state to detect a
   * repeated call.
   */
  private GrowUpDetailActivity target;

  public GrowUpDetailActivity_ViewBinding(GrowUpDetailActivity target) {
    // Uses the whole window as the search root, so it works only after the activity has set its
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  public GrowUpDetailActivity_ViewBinding(GrowUpDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, so
    // a layout change shows up here at bind time rather than as a later null or cast error.
    target.al_main = Utils.findRequiredViewAsType(source, R.id.al_main, "field 'al_main'", AppBarLayout.class);
    target.rel_tool_bar = Utils.findRequiredViewAsType(source, R.id.rel_tool_bar, "field 'rel_tool_bar'", RelativeLayout.class);
    target.scoll_grow_up = Utils.findRequiredViewAsType(source, R.id.scoll_grow_up, "field 'scoll_grow_up'", ScrollView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_grow_up_content = Utils.findRequiredViewAsType(source, R.id.tv_grow_up_content, "field 'tv_grow_up_content'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.ll_like = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'll_like'", LinearLayout.class);
    target.image_support = Utils.findRequiredViewAsType(source, R.id.image_support, "field 'image_support'", ImageView.class);
    target.tv_good = Utils.findRequiredViewAsType(source, R.id.tv_good, "field 'tv_good'", TextView.class);
    target.ll_comment_num = Utils.findRequiredViewAsType(source, R.id.ll_comment_num, "field 'll_comment_num'", LinearLayout.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    target.multiImageView = Utils.findRequiredViewAsType(source, R.id.multiImageView, "field 'multiImageView'", MultiImageView.class);
    target.image_jiantou = Utils.findRequiredViewAsType(source, R.id.image_jiantou, "field 'image_jiantou'", ImageView.class);
    target.ll_comment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'll_comment'", LinearLayout.class);
    target.likeImageView = Utils.findRequiredViewAsType(source, R.id.likeImageView, "field 'likeImageView'", LikesView.class);
    // line1 is fetched with findRequiredView, so it stays a plain View and only its presence is
    // checked, not its class.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.commentImageView = Utils.findRequiredViewAsType(source, R.id.commentImageView, "field 'commentImageView'", CommentsView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", ChatEditText.class);
    target.ib_send = Utils.findRequiredViewAsType(source, R.id.ib_send, "field 'ib_send'", ImageView.class);
    target.ll_input = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'll_input'", LinearLayout.class);
    target.fl_video = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'fl_video'", FrameLayout.class);
    target.image_video = Utils.findRequiredViewAsType(source, R.id.image_video, "field 'image_video'", ImageView.class);
    target.iv_unapprove = Utils.findRequiredViewAsType(source, R.id.iv_unapprove, "field 'iv_unapprove'", ImageView.class);
  }

  @Override
  public void unbind() {
    GrowUpDetailActivity target = this.target;
    // Guards against unbinding twice, and the error is thrown before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy keeps the activity reachable for the field clearing below, while the binding
    // itself drops it first.
    this.target = null;

    // The nulled fields match the ones assigned in the constructor one for one, and a view bound
    // there but missed here would stay referenced after unbind.
    target.al_main = null;
    target.rel_tool_bar = null;
    target.scoll_grow_up = null;
    target.tv_name = null;
    target.tv_type = null;
    target.tv_grow_up_content = null;
    target.tv_time = null;
    target.ll_like = null;
    target.image_support = null;
    target.tv_good = null;
    target.ll_comment_num = null;
    target.tv_comment = null;
    target.multiImageView = null;
    target.image_jiantou = null;
    target.ll_comment = null;
    target.likeImageView = null;
    target.line1 = null;
    target.commentImageView = null;
    target.et_content = null;
    target.ib_send = null;
    target.ll_input = null;
    target.fl_video = null;
    target.image_video = null;
    target.iv_unapprove = null;
  }
}
