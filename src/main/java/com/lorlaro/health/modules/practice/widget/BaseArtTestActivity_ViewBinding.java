/*
 * Resolves the views shared by the art-test activities (pager, toolbar row, pause and finish
 * controls, upload frame and badge) into a BaseArtTestActivity and releases them in unbind.
 * ArtTestActivity_ViewBinding calls this constructor first and calls this unbind last.
 */
package com.lorlaro.health.modules.practice.widget;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlaro.health.R;
import com.lorlaro.health.common.views.TestingViewPager;

public class BaseArtTestActivity_ViewBinding implements Unbinder {
    /**
     * Set to null on unbind so that a repeated unbind can be detected.
     */
    private BaseArtTestActivity target;

    public BaseArtTestActivity_ViewBinding(BaseArtTestActivity target) {
        // Looks up views under the window's decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public BaseArtTestActivity_ViewBinding(BaseArtTestActivity target, View source) {
        this.target = target;

        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", TestingViewPager.class);
        // upload_red and fl_upload are fetched as plain Views with no type check.
        target.upload_red = Utils.findRequiredView(source, R.id.upload_red, "field 'upload_red'");
        target.fl_upload = Utils.findRequiredView(source, R.id.fl_upload, "field 'fl_upload'");
        target.content_view = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'content_view'", CoordinatorLayout.class);
        target.tv_finish_or_scantron = Utils.findRequiredViewAsType(source, R.id.tv_finish_or_scantron, "field 'tv_finish_or_scantron'", TextView.class);
        target.tv_pause = Utils.findRequiredViewAsType(source, R.id.tv_pause, "field 'tv_pause'", TextView.class);
        target.rel_tool_bar = Utils.findRequiredViewAsType(source, R.id.rel_tool_bar, "field 'rel_tool_bar'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        BaseArtTestActivity target = this.target;
        // Calling unbind twice throws rather than clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewpager = null;
        target.upload_red = null;
        target.fl_upload = null;
        target.content_view = null;
        target.tv_finish_or_scantron = null;
        target.tv_pause = null;
        target.rel_tool_bar = null;
    }
}
