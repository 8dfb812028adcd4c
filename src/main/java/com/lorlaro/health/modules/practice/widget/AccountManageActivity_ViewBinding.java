/*
 * Binds AccountManageActivity's three views by id onto its fields, searching the window's decor
 * view when no source view is given, and clears them again on unbind. findRequiredViewAsType fails
 * when a view is missing or has another type.
 */
package com.lorlaro.health.modules.practice.widget;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.easyrecyclerview.EasyRecyclerView;
import com.lorlaro.health.R;

public class AccountManageActivity_ViewBinding implements Unbinder {
    private AccountManageActivity target;

    public AccountManageActivity_ViewBinding(AccountManageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AccountManageActivity_ViewBinding(AccountManageActivity target, View source) {
        this.target = target;

        target.tv_edit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tv_edit'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
        target.rl_bg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rl_bg'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        AccountManageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any second unbind hit the check above and throw.
        this.target = null;

        target.tv_edit = null;
        target.recyclerView = null;
        target.rl_bg = null;
    }
}
