/*
 * Binds the filter screen's views to the activity's fields and clears them again. A binder is
 * built from an activity, or from an activity and a root view; it looks up each view by its
 * resource id under that root and assigns it to the matching field. It keeps the activity only
 * until unbind, which nulls every field it set, so it can be cleared once per binding.
 */
package com.lorlaro.health.modules.archive.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlaro.health.R;
import com.google.android.material.appbar.AppBarLayout;

public class ActivityFilterActivity_ViewBinding implements Unbinder {
    private ActivityFilterActivity target;

    /**
     * Uses the window's decor view as the search root, so every looked-up id must exist somewhere
     * in the activity's inflated layout.
     */
    public ActivityFilterActivity_ViewBinding(ActivityFilterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup is required: if an id is missing or its view is not of the requested class,
     * binding fails at once with an error naming the field in the quoted description.
     */
    public ActivityFilterActivity_ViewBinding(ActivityFilterActivity target, View source) {
        this.target = target;

        // These views are looked up in the order written; a failure part-way leaves the fields
        // assigned before it set and the later ones untouched.
        target.al_main = Utils.findRequiredViewAsType(source, R.id.al_main, "field 'al_main'", AppBarLayout.class);
        target.rel_tool_bar = Utils.findRequiredViewAsType(source, R.id.rel_tool_bar, "field 'rel_tool_bar'", RelativeLayout.class);
        target.text_music = Utils.findRequiredViewAsType(source, R.id.text_music, "field 'text_music'", TextView.class);
        target.text_paint = Utils.findRequiredViewAsType(source, R.id.text_paint, "field 'text_paint'", TextView.class);
        target.text_going = Utils.findRequiredViewAsType(source, R.id.text_going, "field 'text_going'", TextView.class);
        target.text_end = Utils.findRequiredViewAsType(source, R.id.text_end, "field 'text_end'", TextView.class);

        target.text_sheng = Utils.findRequiredViewAsType(source, R.id.text_sheng, "field 'text_sheng'", TextView.class);
        target.text_shi = Utils.findRequiredViewAsType(source, R.id.text_shi, "field 'text_shi'", TextView.class);
        target.text_ban = Utils.findRequiredViewAsType(source, R.id.text_ban, "field 'text_ban'", TextView.class);
        target.text_qu = Utils.findRequiredViewAsType(source, R.id.text_qu, "field 'text_qu'", TextView.class);

        // This field is typed as EditText, so the view with this id must be an EditText or a
        // subclass of it.
        target.tv_grow_up_filter = Utils.findRequiredViewAsType(source, R.id.tv_grow_up_filter, "field 'tv_grow_up_filter'", TextView.class);
        target.ed_key = Utils.findRequiredViewAsType(source, R.id.ed_key, "field 'ed_key'", EditText.class);
    }

    @Override
    public void unbind() {
        ActivityFilterActivity target = this.target;
        // A second unbind on the same binder throws here instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before the fields are nulled, so a later unbind call
        // fails even if this one is still running.
        this.target = null;

        target.al_main = null;
        target.rel_tool_bar = null;
        target.text_music = null;
        target.text_paint = null;
        target.text_going = null;
        target.text_end = null;

        target.text_sheng = null;
        target.text_shi = null;
        target.text_ban = null;
        target.text_qu = null;

        target.tv_grow_up_filter = null;
        target.ed_key = null;
    }
}
