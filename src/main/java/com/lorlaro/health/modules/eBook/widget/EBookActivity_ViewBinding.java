/*
 * Fills each view field of EBookActivity with the view of matching id and type found under a
 * source view, and nulls those fields again on unbind. The one-argument constructor uses the
 * activity window's decor view as that source, so the content view must already be set. The
 * two-argument constructor does every lookup. Each lookup uses ButterKnife's
 * findRequiredViewAsType, which fails at once if a view is missing or has another type, so the
 * layout and the field types must stay in step.
 */
package com.lorlaro.health.modules.eBook.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.lorlaro.health.R;
import com.lorlaro.health.common.views.EBookChart;
import com.lorlaro.health.common.views.MyGridView;
import com.lorlaro.health.common.views.MyListView;
import com.google.android.material.appbar.AppBarLayout;

public class EBookActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets this to null, which marks the binding as released.
     */
    private EBookActivity target;

    public EBookActivity_ViewBinding(EBookActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EBookActivity_ViewBinding(EBookActivity target, View source) {
        this.target = target;
        // Each lookup is independent, and the quoted description names the field in the error
        // raised when the id is absent or has the wrong type.
        target.al_main = Utils.findRequiredViewAsType(source, R.id.al_main, "field 'al_main'", AppBarLayout.class);
        target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", BGARefreshLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.grid_renwu = Utils.findRequiredViewAsType(source, R.id.grid_renwu, "field 'grid_renwu'", MyGridView.class);
        target.record_gird = Utils.findRequiredViewAsType(source, R.id.record_gird, "field 'record_gird'", MyGridView.class);
        target.gv_ebook_other = Utils.findRequiredViewAsType(source, R.id.gv_ebook_other, "field 'gv_ebook_other'", MyListView.class);
        target.tv_no_renwu = Utils.findRequiredViewAsType(source, R.id.tv_no_renwu, "field 'tv_no_renwu'", TextView.class);
        target.tv_ebook_mine_more = Utils.findRequiredViewAsType(source, R.id.tv_ebook_mine_more, "field 'tv_ebook_mine_more'", TextView.class);
        target.tv_ebook_other_more = Utils.findRequiredViewAsType(source, R.id.tv_ebook_other_more, "field 'tv_ebook_other_more'", TextView.class);
        target.rl_last_book = Utils.findRequiredViewAsType(source, R.id.rl_last_book, "field 'rl_last_book'", RelativeLayout.class);
        target.iv_last_readbook = Utils.findRequiredViewAsType(source, R.id.iv_last_readbook, "field 'iv_last_readbook'", ImageView.class);
        target.tv_no_last_book = Utils.findRequiredViewAsType(source, R.id.tv_no_last_book, "field 'tv_no_last_book'", TextView.class);
        target.tv_ebook_renwu_more = Utils.findRequiredViewAsType(source, R.id.tv_ebook_renwu_more, "field 'tv_ebook_renwu_more'", TextView.class);
        target.ll_ebook_hasdata = Utils.findRequiredViewAsType(source, R.id.ll_ebook_hasdata, "field 'll_ebook_hasdata'", LinearLayout.class);
        target.ll_ebook_nodata = Utils.findRequiredViewAsType(source, R.id.ll_ebook_nodata, "field 'll_ebook_nodata'", LinearLayout.class);
        target.iv_ebook_tips = Utils.findRequiredViewAsType(source, R.id.iv_ebook_tips, "field 'iv_ebook_tips'", ImageView.class);
        target.ebook_chart_view = Utils.findRequiredViewAsType(source, R.id.ebook_chart_view, "field 'ebook_chart_view'", EBookChart.class);
    }

    @Override
    public void unbind() {
        EBookActivity target = this.target;
        // A second unbind throws because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this every bound view field of the activity reads null, so code using those fields
        // must not run after unbind.
        target.al_main = null;
        target.refresh_layout = null;
        target.scrollView = null;
        target.grid_renwu = null;
        target.record_gird = null;
        target.gv_ebook_other = null;
        target.tv_no_renwu = null;
        target.tv_ebook_mine_more = null;
        target.tv_ebook_other_more = null;
        target.rl_last_book = null;
        target.iv_last_readbook = null;
        target.tv_no_last_book = null;
        target.tv_ebook_renwu_more = null;
        target.ll_ebook_hasdata = null;
        target.ll_ebook_nodata = null;
        target.iv_ebook_tips = null;
        target.ebook_chart_view = null;
    }
}
