/*
 * Binds the three views of CompatibleBindStudentIdActivity from its layout and clears them again
 * in unbind. The one-argument constructor looks the views up in the window's decor view.
 * findRequiredViewAsType throws an exception naming the field when a view is missing or has
 * another type.
 */
package com.lorlaro.health.modules.login.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlaro.health.R;
import com.google.android.material.appbar.AppBarLayout;

public class CompatibleBindStudentIdActivity_ViewBinding implements Unbinder {
    private CompatibleBindStudentIdActivity target;

    public CompatibleBindStudentIdActivity_ViewBinding(CompatibleBindStudentIdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CompatibleBindStudentIdActivity_ViewBinding(CompatibleBindStudentIdActivity target, View source) {
        this.target = target;

        target.al_main = Utils.findRequiredViewAsType(source, R.id.al_main, "field 'al_main'", AppBarLayout.class);
        target.tv_ensure = Utils.findRequiredViewAsType(source, R.id.tv_ensure, "field 'tv_ensure'", TextView.class);
        target.et_modify = Utils.findRequiredViewAsType(source, R.id.et_modify, "field 'et_modify'", EditText.class);
    }

    @Override
    public void unbind() {
        CompatibleBindStudentIdActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.al_main = null;
        target.tv_ensure = null;
        target.et_modify = null;
    }
}
