/*
 * Binds UploadPerformanceActivity's app bar and four text views with Butter Knife. A lookup fails
 * if any view is missing or has the wrong type, so all five ids must exist in the layout. unbind
 * nulls every field once, and any later call throws.
 */
package com.lorlaro.health.modules.practice.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlaro.health.R;
import com.google.android.material.appbar.AppBarLayout;

public class UploadPerformanceActivity_ViewBinding implements Unbinder {
    private UploadPerformanceActivity target;

    public UploadPerformanceActivity_ViewBinding(UploadPerformanceActivity target) {
        // Searches from the window's decor view, so the lookups succeed only after the activity's
        // layout has been set.
        this(target, target.getWindow().getDecorView());
    }

    public UploadPerformanceActivity_ViewBinding(UploadPerformanceActivity target, View source) {
        this.target = target;

        // The string names the field in the error that is thrown when the id is not found or the
        // type does not match.
        target.al_main = Utils.findRequiredViewAsType(source, R.id.al_main, "field 'al_main'", AppBarLayout.class);
        target.tv_done = Utils.findRequiredViewAsType(source, R.id.tv_done, "field 'tv_done'", TextView.class);
        target.tv_look_detail = Utils.findRequiredViewAsType(source, R.id.tv_look_detail, "field 'tv_look_detail'", TextView.class);
        target.tv_0 = Utils.findRequiredViewAsType(source, R.id.tv_0, "field 'tv_0'", TextView.class);
        target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    }

    @Override
    public void unbind() {
        UploadPerformanceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before nulling the fields makes any repeated unbind fail at the check
        // above.
        this.target = null;

        target.al_main = null;
        target.tv_done = null;
        target.tv_look_detail = null;
        target.tv_0 = null;
        target.tv_1 = null;
    }
}
