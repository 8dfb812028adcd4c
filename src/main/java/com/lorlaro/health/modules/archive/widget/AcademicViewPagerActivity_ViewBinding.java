/*
 * ButterKnife-style binder that fills the activity's five @BindView fields from a view tree and
 * nulls them again in unbind. Lookups fail fast when a view is missing or has the wrong type, and
 * the binder can be unbound only once.
 */
package com.lorlaro.health.modules.archive.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlaro.health.R;
import com.google.android.material.appbar.AppBarLayout;

import magicindicator.MagicIndicator;

public class AcademicViewPagerActivity_ViewBinding implements Unbinder {
    private AcademicViewPagerActivity target;

    public AcademicViewPagerActivity_ViewBinding(AcademicViewPagerActivity target) {
        // Binds against the window's decor view, which holds the activity's whole layout.
        this(target, target.getWindow().getDecorView());
    }

    public AcademicViewPagerActivity_ViewBinding(AcademicViewPagerActivity target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is not an AppBarLayout; the quoted field name
        // appears in that error.
        target.al_main = Utils.findRequiredViewAsType(source, R.id.al_main, "field 'al_main'", AppBarLayout.class);
        target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTablayout'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        target.iv_fliter = Utils.findRequiredViewAsType(source, R.id.iv_fliter, "field 'iv_fliter'", ImageView.class);
        target.rel_tool_bar = Utils.findRequiredViewAsType(source, R.id.rel_tool_bar, "field 'rel_tool_bar'", RelativeLayout.class);

    }


    @Override
    public void unbind() {
        AcademicViewPagerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared before the fields, so any later unbind call hits the
        // IllegalStateException above.
        this.target = null;

        target.al_main = null;
        target.mTablayout = null;
        target.mViewPager = null;
        target.iv_fliter = null;
        target.rel_tool_bar = null;


    }
}
