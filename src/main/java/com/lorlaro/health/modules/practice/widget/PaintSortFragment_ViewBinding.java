/*
 * Connects PaintSortFragment's view fields to the views in its layout. The constructor looks up
 * each id in the source view and assigns it with a type check. unbind releases all five references
 * again.
 */
package com.lorlaro.health.modules.practice.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlaro.health.R;
import com.lorlaro.health.common.views.MyGridView;
import com.lorlaro.health.common.views.RoundTextView;

public class PaintSortFragment_ViewBinding implements Unbinder {
    private PaintSortFragment target;

    public PaintSortFragment_ViewBinding(PaintSortFragment target, View source) {
        this.target = target;

        // Each lookup is required, so a missing or wrongly typed view fails here rather than later
        // on first use.
        target.gridview_sort = Utils.findRequiredViewAsType(source, R.id.gridview_sort, "field 'gridview_sort'", MyGridView.class);
        target.analysis_gridview_sort = Utils.findRequiredViewAsType(source, R.id.analysis_gridview_sort, "field 'analysis_gridview_sort'", MyGridView.class);
        target.tv_answer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tv_answer'", RoundTextView.class);
        target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
        target.fl_sort = Utils.findRequiredViewAsType(source, R.id.fl_sort, "field 'fl_sort'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        PaintSortFragment target = this.target;
        // A second unbind call throws, because target is cleared on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gridview_sort = null;
        target.analysis_gridview_sort = null;
        target.tv_answer = null;
        target.tv_right = null;
        target.fl_sort = null;
    }
}
