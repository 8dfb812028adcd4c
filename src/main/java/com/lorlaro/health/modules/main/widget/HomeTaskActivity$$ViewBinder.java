/*
 * Binds four views of a HomeTaskActivity layout into its fields and releases them again. bind
 * looks up each id as a required view and casts it to the field's type, and unbind sets the same
 * four fields back to null.
 */
package com.lorlaro.health.modules.main.widget;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.lorlaro.health.R;
import com.lorlaro.health.common.views.SuperExpandableListView;

public class HomeTaskActivity$$ViewBinder<T extends HomeTaskActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is missing, and the quoted field name is used in that
        // failure message. castView checks the view against the field type and reports a mismatch
        // the same way.
        view = (View) finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
        target.al_main = (AppBarLayout) finder.castView(view, R.id.al_main, "field 'al_main'");
        view = (View) finder.findRequiredView(source, R.id.refresh_layout, "field 'refresh_layout'");
        target.refresh_layout = (BGARefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'refresh_layout'");
        view = (View) finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
        target.scrollview = (ScrollView) finder.castView(view, R.id.scrollview, "field 'scrollview'");
        view = (View) finder.findRequiredView(source, R.id.selv_home_task, "field 'selv_home_task'");
        target.selv_home_task = (SuperExpandableListView) finder.castView(view, R.id.selv_home_task, "field 'selv_home_task'");
    }

    @Override
    public void unbind(T target) {
        target.al_main = null;
        target.refresh_layout = null;
        target.scrollview = null;
        target.selv_home_task = null;
    }
}
