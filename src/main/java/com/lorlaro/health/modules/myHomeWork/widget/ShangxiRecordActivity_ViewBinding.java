/*
 * Binds ShangxiRecordActivity's annotated fields to views found under a source view, and routes
 * clicks on tv_bound and rl_check_date to target.click. The constructor fills the fields and
 * installs the listeners. unbind reverses both and may run only once.
 */
package com.lorlaro.health.modules.myHomeWork.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.easyrecyclerview.EasyRecyclerView;
import com.lorlaro.health.R;
import com.google.android.material.appbar.AppBarLayout;

public class ShangxiRecordActivity_ViewBinding implements Unbinder {
    private ShangxiRecordActivity target;

    /**
     * The clickable views are kept so that unbind can remove their listeners.
     */
    private View view7f090d90;
    private View view7f090ac7;

    public ShangxiRecordActivity_ViewBinding(ShangxiRecordActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    public ShangxiRecordActivity_ViewBinding(final ShangxiRecordActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or the view has a different type, so a layout that no longer
        // matches fails here.
        target.al_main = Utils.findRequiredViewAsType(source, R.id.al_main, "field 'al_main'", AppBarLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_bound, "field 'tv_bound' and method 'click'");
        target.tv_bound = Utils.castView(view, R.id.tv_bound, "field 'tv_bound'", TextView.class);
        view7f090d90 = view;
        // DebouncingOnClickListener ignores rapid repeat clicks before passing the click on to
        // target.click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        target.parent = Utils.findRequiredView(source, R.id.home_work_parent, "field 'parent'");
        view = Utils.findRequiredView(source, R.id.rl_check_date, "method 'click'");
        view7f090ac7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        ShangxiRecordActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.al_main = null;
        target.recyclerView = null;
        target.tv_bound = null;
        target.parent = null;

        view7f090d90.setOnClickListener(null);
        view7f090d90 = null;
        view7f090ac7.setOnClickListener(null);
        view7f090ac7 = null;
    }
}
