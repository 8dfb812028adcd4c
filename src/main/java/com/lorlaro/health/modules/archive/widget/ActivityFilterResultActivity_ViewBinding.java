/*
 * Binds the result screen's toolbar container view to its activity field and clears it on unbind.
 * The view is looked up by resource id under either a given root view or the activity's decor
 * view.
 */
package com.lorlaro.health.modules.archive.widget;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlaro.health.R;

public class ActivityFilterResultActivity_ViewBinding implements Unbinder {
    private ActivityFilterResultActivity target;

    public ActivityFilterResultActivity_ViewBinding(ActivityFilterResultActivity target) {
        // Uses the decor view as the search root, so the id must be somewhere in the activity's
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public ActivityFilterResultActivity_ViewBinding(ActivityFilterResultActivity target, View source) {
        this.target = target;

        target.rel_tool_bar = Utils.findRequiredViewAsType(source, R.id.rel_tool_bar, "field 'rel_tool_bar'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ActivityFilterResultActivity target = this.target;
        // Calling unbind twice throws, because the target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rel_tool_bar = null;
    }
}
