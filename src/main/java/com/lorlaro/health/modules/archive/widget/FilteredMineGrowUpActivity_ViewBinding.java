/*
 * Binds seven view fields of FilteredMineGrowUpActivity by id and nulls them again on unbind. The
 * one-argument constructor searches the activity window's decor view, so the activity's layout
 * must already be set on the window. Each lookup fails, naming the field, when the id is not found
 * or the view has another type.
 */
package com.lorlaro.health.modules.archive.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.easyrecyclerview.EasyRecyclerView;
import com.lorlaro.health.R;
import com.lorlaro.health.common.views.ChatEditText;
import com.google.android.material.appbar.AppBarLayout;

public class FilteredMineGrowUpActivity_ViewBinding implements Unbinder {

    /**
     * Kept until unbind; a null value marks the bindings as already cleared.
     */
    private FilteredMineGrowUpActivity target;

    public FilteredMineGrowUpActivity_ViewBinding(FilteredMineGrowUpActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FilteredMineGrowUpActivity_ViewBinding(FilteredMineGrowUpActivity target, View source) {
        this.target = target;

        target.al_main = Utils.findRequiredViewAsType(source, R.id.al_main, "field 'al_main'", AppBarLayout.class);
        target.rel_tool_bar = Utils.findRequiredViewAsType(source, R.id.rel_tool_bar, "field 'rel_tool_bar'", RelativeLayout.class);
        target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
        target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", ChatEditText.class);
        target.ib_send = Utils.findRequiredViewAsType(source, R.id.ib_send, "field 'ib_send'", ImageView.class);
        target.ll_input = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'll_input'", LinearLayout.class);

    }

    @Override
    public void unbind() {
        FilteredMineGrowUpActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first so that a second unbind throws; then each of the seven view
        // fields is set to null.
        this.target = null;

        target.al_main = null;
        target.rel_tool_bar = null;
        target.toolbar_title = null;
        target.recyclerView = null;
        target.et_content = null;
        target.ib_send = null;
        target.ll_input = null;
    }
}
