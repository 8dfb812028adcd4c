/*
 * Connects MyFragment's thirteen view fields to views in the inflated layout, following Butter
 * Knife's Unbinder contract. The constructor looks up each id under source and casts it to the
 * field's type. Because each lookup is a required one, the fragment never sees a null field after
 * binding. unbind clears those fields and the stored target, so the binding can be released only
 * once.
 */
package com.lorlaro.health.modules.main.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.lorlaro.health.R;

public class MyFragment_ViewBinding implements Unbinder {
    private MyFragment target;

    /**
     * Each findRequiredViewAsType call throws if the id is missing or the view has the wrong type.
     * The quoted field name appears in that error message.
     */
    public MyFragment_ViewBinding(MyFragment target, View source) {
        this.target = target;

        target.text_red_homework = Utils.findRequiredViewAsType(source, R.id.text_red_homework, "field 'text_red_homework'", TextView.class);
        target.text_red_exam = Utils.findRequiredViewAsType(source, R.id.text_red_exam, "field 'text_red_exam'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", BGARefreshLayout.class);
        target.rl_cuoti = Utils.findRequiredViewAsType(source, R.id.rl_cuoti, "field 'rl_cuoti'", FrameLayout.class);
        target.rl_shangxi = Utils.findRequiredViewAsType(source, R.id.rl_shangxi, "field 'rl_shangxi'", FrameLayout.class);
        target.rl_shoucang = Utils.findRequiredViewAsType(source, R.id.rl_shoucang, "field 'rl_shoucang'", FrameLayout.class);
        target.rl_kaoshi = Utils.findRequiredViewAsType(source, R.id.rl_kaoshi, "field 'rl_kaoshi'", FrameLayout.class);
        target.rl_zuoye = Utils.findRequiredViewAsType(source, R.id.rl_zuoye, "field 'rl_zuoye'", FrameLayout.class);
        target.rl_inquire = Utils.findRequiredViewAsType(source, R.id.rl_inquire, "field 'rl_inquire'", FrameLayout.class);
        target.rl_review = Utils.findRequiredViewAsType(source, R.id.rl_review, "field 'rl_review'", FrameLayout.class);
        target.ll_ll = Utils.findRequiredViewAsType(source, R.id.ll_ll, "field 'll_ll'", LinearLayout.class);
        target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MyFragment target = this.target;
        // A second unbind call fails here, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so the binder itself no longer holds the
        // fragment.
        this.target = null;

        // Nulling each field lets the fragment drop its view hierarchy when its views are
        // destroyed, and it stops stale views from being used after that.
        target.text_red_homework = null;
        target.text_red_exam = null;
        target.scrollView = null;
        target.refresh_layout = null;
        target.rl_cuoti = null;
        target.rl_shangxi = null;
        target.rl_shoucang = null;
        target.rl_kaoshi = null;
        target.rl_zuoye = null;
        target.rl_inquire = null;
        target.rl_review = null;
        target.ll_ll = null;
        target.rl_top = null;
    }
}
