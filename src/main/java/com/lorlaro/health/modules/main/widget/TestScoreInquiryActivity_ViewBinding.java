/*
 * Binds four views of TestScoreInquiryActivity to its fields and clears them again: a constructor
 * looks each view up by id under a root view, and unbind nulls the same four fields.
 */
package com.lorlaro.health.modules.main.widget;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlaro.health.R;
import com.google.android.material.appbar.AppBarLayout;

public class TestScoreInquiryActivity_ViewBinding implements Unbinder {
    private TestScoreInquiryActivity target;

    public TestScoreInquiryActivity_ViewBinding(TestScoreInquiryActivity target) {
        // The window's decor view is used as the lookup root, so the activity's content view must
        // already be set before this constructor runs, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public TestScoreInquiryActivity_ViewBinding(TestScoreInquiryActivity target, View source) {
        this.target = target;

        target.al_main = Utils.findRequiredViewAsType(source, R.id.al_main, "field 'al_main'", AppBarLayout.class);
        target.rel_tool_bar = Utils.findRequiredViewAsType(source, R.id.rel_tool_bar, "field 'rel_tool_bar'", RelativeLayout.class);
        target.wv_score = Utils.findRequiredViewAsType(source, R.id.wv_score, "field 'wv_score'", WebView.class);
        target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        TestScoreInquiryActivity target = this.target;
        // The target is cleared on the first call, so a second unbind throws here and each binding
        // can be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.al_main = null;
        target.rel_tool_bar = null;
        target.wv_score = null;
        target.reload = null;
    }
}
