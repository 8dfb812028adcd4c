/*
 * ButterKnife binding for ModifyNameActivity. The constructor looks up each annotated view by id
 * and assigns it to the activity's field, and unbind clears those fields. The one-argument
 * constructor searches the window's decor view, so setContentView must already have run.
 */
package com.lorlaro.health.modules.personal.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlaro.health.R;
import com.lorlaro.health.common.views.CustomeEditText;
import com.google.android.material.appbar.AppBarLayout;

public class ModifyNameActivity_ViewBinding implements Unbinder {
    private ModifyNameActivity target;

    public ModifyNameActivity_ViewBinding(ModifyNameActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ModifyNameActivity_ViewBinding(ModifyNameActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view is not of
        // the given class; the quoted field name appears in that error.
        target.al_main = Utils.findRequiredViewAsType(source, R.id.al_main, "field 'al_main'", AppBarLayout.class);
        target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
        target.et_modify = Utils.findRequiredViewAsType(source, R.id.et_modify, "field 'et_modify'", CustomeEditText.class);
        target.tv_ensure = Utils.findRequiredViewAsType(source, R.id.tv_ensure, "field 'tv_ensure'", TextView.class);
        target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    }

    @Override
    public void unbind() {
        ModifyNameActivity target = this.target;
        // Drops the target first, so a second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.al_main = null;
        target.toolbar_title = null;
        target.et_modify = null;
        target.tv_ensure = null;
        target.tv_count = null;
    }
}
