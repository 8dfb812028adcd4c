/*
 * Binds ActionDetailActivity's view fields by looking up each id under a root view, and releases
 * them later. The constructor writes every field into the activity, and unbind nulls them once; a
 * second unbind throws IllegalStateException. Each lookup throws, naming the field, when the view
 * is missing or of the wrong type, so the layout must contain every id listed.
 */
package com.lorlaro.health.modules.archive.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlaro.health.R;
import com.lorlaro.health.common.views.MyGridView;
import com.lorlaro.health.common.views.MyListView;
import com.lorlaro.health.common.views.RoundTextView;
import com.google.android.material.appbar.AppBarLayout;

public class ActionDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; it becomes null after unbind, which is how a repeated unbind is
     * detected.
     */
    private ActionDetailActivity target;

    public ActionDetailActivity_ViewBinding(ActionDetailActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set or the
        // lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public ActionDetailActivity_ViewBinding(ActionDetailActivity target, View source) {
        this.target = target;

        // The quoted field description goes into the exception message when the id is absent or
        // the view's class does not match.
        target.rel_tool_bar = Utils.findRequiredViewAsType(source, R.id.rel_tool_bar, "field 'rel_tool_bar'", RelativeLayout.class);
        target.al_main = Utils.findRequiredViewAsType(source, R.id.al_main, "field 'al_main'", AppBarLayout.class);
        target.tv_join = Utils.findRequiredViewAsType(source, R.id.tv_join, "field 'tv_join'",
                RoundTextView.class);
        target.tv_join_detail = Utils.findRequiredViewAsType(source, R.id.tv_join_detail, "field 'tv_join_detail'",
                TextView.class);
        target.tv_action_title = Utils.findRequiredViewAsType(source, R.id.tv_action_title, "field 'tv_action_title'",
                TextView.class);
        target.tv_action_time = Utils.findRequiredViewAsType(source, R.id.tv_action_time, "field 'tv_action_time'",
                TextView.class);
        target.iv_action_img = Utils.findRequiredViewAsType(source, R.id.iv_action_img, "field 'iv_action_img'",
                ImageView.class);
        target.image_place = Utils.findRequiredViewAsType(source, R.id.image_place, "field 'image_place'",
                ImageView.class);
        target.tv_action_content = Utils.findRequiredViewAsType(source, R.id.tv_action_content, "field 'tv_action_content'",
                TextView.class);
        target.tv_action_unit = Utils.findRequiredViewAsType(source, R.id.tv_action_unit, "field 'tv_action_unit'",
                TextView.class);
        target.tv_action_address = Utils.findRequiredViewAsType(source, R.id.tv_action_address, "field 'tv_action_address'",
                TextView.class);
        target.tv_action_date = Utils.findRequiredViewAsType(source, R.id.tv_action_date, "field 'tv_action_date'",
                TextView.class);
        target.iv_canyuxuexiao = Utils.findRequiredViewAsType(source, R.id.iv_canyuxuexiao, "field 'iv_canyuxuexiao'",
                ImageView.class);
        target.gv_classes = Utils.findRequiredViewAsType(source, R.id.gv_classes, "field 'gv_classes'",
                MyGridView.class);
        target.gv_grade = Utils.findRequiredViewAsType(source, R.id.gv_grade, "field 'gv_grade'",
                MyListView.class);
        target.tv_action_limit = Utils.findRequiredViewAsType(source, R.id.tv_action_limit, "field 'tv_action_limit'",
                TextView.class);
        // text_stype must also exist in the layout, or this lookup throws like the others.
        target.text_stype= Utils.findRequiredViewAsType(source, R.id.text_stype, "field 'text_stype'",
                RoundTextView.class);
    }

    @Override
    public void unbind() {
        ActionDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the check above rejects any later call.
        this.target = null;

        // Drops every view reference taken in the constructor, so the activity no longer holds its
        // views.
        target.rel_tool_bar = null;
        target.al_main = null;
        target.tv_join = null;
        target.tv_join_detail = null;
        target.tv_action_title = null;
        target.tv_action_time = null;
        target.iv_action_img = null;
        target.image_place = null;
        target.tv_action_content = null;
        target.tv_action_unit = null;
        target.tv_action_address = null;
        target.tv_action_date = null;
        target.iv_canyuxuexiao = null;
        target.gv_classes = null;
        target.gv_grade = null;
        target.tv_action_limit = null;
        target.text_stype=null;
    }
}
