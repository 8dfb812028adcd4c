/*
 * Binds RegistActivity's app bar and title view, and clears them again on unbind, which throws if
 * called twice.
 */
package com.lorlaro.health.modules.login.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlaro.health.R;
import com.google.android.material.appbar.AppBarLayout;

public class RegistActivity_ViewBinding implements Unbinder {
    private RegistActivity target;

    public RegistActivity_ViewBinding(RegistActivity target) {
        // Uses the window's decor view as the root of the search, so the activity's content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public RegistActivity_ViewBinding(RegistActivity target, View source) {
        this.target = target;

        target.al_main = Utils.findRequiredViewAsType(source, R.id.al_main, "field 'al_main'", AppBarLayout.class);
        target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    }

    @Override
    public void unbind() {
        RegistActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.al_main = null;
        target.toolbar_title = null;
    }
}
