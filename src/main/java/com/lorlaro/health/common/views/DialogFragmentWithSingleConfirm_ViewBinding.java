/*
 * Binds the confirm, message and hint TextViews of a DialogFragmentWithSingleConfirm into its
 * fields, and throws if any id is missing or its view is not a TextView. unbind nulls the fields
 * and throws if called a second time. No click listener is attached here, because the fragment
 * sets its own in initEvent.
 */
package com.lorlaro.health.common.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlaro.health.R;

public class DialogFragmentWithSingleConfirm_ViewBinding implements Unbinder {
    private DialogFragmentWithSingleConfirm target;

    public DialogFragmentWithSingleConfirm_ViewBinding(DialogFragmentWithSingleConfirm target, View source) {
        this.target = target;

        target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
        target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
        target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    }

    @Override
    public void unbind() {
        DialogFragmentWithSingleConfirm target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_confirm = null;
        target.tv_message = null;
        target.tv_hint = null;
    }
}
