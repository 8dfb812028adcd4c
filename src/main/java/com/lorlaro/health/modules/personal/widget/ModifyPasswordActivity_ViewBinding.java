/*
 * ButterKnife binding for ModifyPasswordActivity. The constructor finds the app bar, the three
 * password fields, the confirm button and both eye icons by id and stores them in the activity's
 * fields, and unbind sets them back to null. The one-argument constructor searches the window's
 * decor view, so the content view must be set first. Only views are bound here; the activity
 * attaches its own click listeners in initEvent.
 */
package com.lorlaro.health.modules.personal.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlaro.health.R;
import com.google.android.material.appbar.AppBarLayout;

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
    private ModifyPasswordActivity target;

    public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is absent or the view's class does not match; the quoted
        // field name appears in the error.
        target.al_main = Utils.findRequiredViewAsType(source, R.id.al_main, "field 'al_main'", AppBarLayout.class);
        target.et_password_old = Utils.findRequiredViewAsType(source, R.id.et_password_old, "field 'et_password_old'", EditText.class);
        target.et_password_new = Utils.findRequiredViewAsType(source, R.id.et_password_new, "field 'et_password_new'", EditText.class);
        target.et_password_re = Utils.findRequiredViewAsType(source, R.id.et_password_re, "field 'et_password_re'", EditText.class);
        target.tv_unsure = Utils.findRequiredViewAsType(source, R.id.tv_unsure, "field 'tv_unsure'", TextView.class);
        target.tv_old_pass_visiable = Utils.findRequiredViewAsType(source, R.id.tv_old_pass_visiable, "field 'tv_old_pass_visiable'", ImageView.class);
        target.tv_pass_visiable = Utils.findRequiredViewAsType(source, R.id.tv_pass_visiable, "field 'tv_pass_visiable'", ImageView.class);
    }

    @Override
    public void unbind() {
        ModifyPasswordActivity target = this.target;
        // Drops the target first, so a second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.al_main = null;
        target.et_password_old = null;
        target.et_password_new = null;
        target.et_password_re = null;
        target.tv_unsure = null;
        target.tv_old_pass_visiable = null;
        target.tv_pass_visiable = null;
    }
}
