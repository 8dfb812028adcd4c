/*
 * Connects DetailFragment's view fields to views in an inflated layout and later releases them.
 * The constructor looks up each id under source and checks its class, so a missing view or a wrong
 * type fails at bind time rather than at first use. unbind sets all ten fields back to null and
 * can run only once; a second call throws because target has already been cleared.
 */
package com.lorlaro.health.modules.login.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlaro.health.R;
import com.lorlaro.health.common.views.CustomeEditText;
import com.lorlaro.health.common.views.MyRadioGroup;

public class DetailFragment_ViewBinding implements Unbinder {
    private DetailFragment target;

    /**
     * Each lookup passes the field name, so a failure message says which field had no matching
     * view.
     */
    public DetailFragment_ViewBinding(DetailFragment target, View source) {
        this.target = target;

        target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", CustomeEditText.class);
        target.et_confirm_password = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'et_confirm_password'", CustomeEditText.class);
        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", CustomeEditText.class);
        target.tv_done = Utils.findRequiredViewAsType(source, R.id.tv_done, "field 'tv_done'", TextView.class);
        target.rg_grade_selector = Utils.findRequiredViewAsType(source, R.id.rg_grade_selector, "field 'rg_grade_selector'", MyRadioGroup.class);
        target.tv_pass_visiable = Utils.findRequiredViewAsType(source, R.id.tv_pass_visiable, "field 'tv_pass_visiable'", TextView.class);
        target.layout_grade = Utils.findRequiredViewAsType(source, R.id.layout_grade, "field 'layout_grade'", ViewGroup.class);
        target.ll_name = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'll_name'", LinearLayout.class);
        target.tv_name_left = Utils.findRequiredViewAsType(source, R.id.tv_name_left, "field 'tv_name_left'", TextView.class);
        target.rg_sex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'rg_sex'", RadioGroup.class);
    }

    @Override
    public void unbind() {
        DetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are reset, so a repeated unbind sees null and throws.
        this.target = null;

        // Dropping these references lets the views be collected while the fragment object itself
        // lives on.
        target.et_password = null;
        target.et_confirm_password = null;
        target.et_name = null;
        target.tv_done = null;
        target.rg_grade_selector = null;
        target.tv_pass_visiable = null;
        target.layout_grade = null;
        target.ll_name = null;
        target.tv_name_left = null;
        target.rg_sex = null;
    }
}
