/*
 * Attaches a DialogFragmentWithTipForEbook to its layout. The button view is bound to tv_right
 * with a debounced click routed to click, and the reward line is bound to tv_ebook_reward with no
 * listener. unbind clears both fields and the button's listener, and throws if the binding was
 * already cleared.
 */
package com.lorlaro.health.common.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorlaro.health.R;

public class DialogFragmentWithTipForEbook_ViewBinding implements Unbinder {
    private DialogFragmentWithTipForEbook target;

    /**
     * Keeps the button view so unbind can still remove its listener after tv_right in the fragment
     * is nulled.
     */
    private View view7f090e66;

    public DialogFragmentWithTipForEbook_ViewBinding(final DialogFragmentWithTipForEbook target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'click'");
        target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
        view7f090e66 = view;
        // Debouncing lets only one click through per burst, so a double tap notifies the listener
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        target.tv_ebook_reward = Utils.findRequiredViewAsType(source, R.id.tv_ebook_reward, "field 'tv_ebook_reward'", TextView.class);
    }

    @Override
    public void unbind() {
        DialogFragmentWithTipForEbook target = this.target;
        // Guards against a second unbind, which would find the fields already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_right = null;
        target.tv_ebook_reward = null;

        view7f090e66.setOnClickListener(null);
        view7f090e66 = null;
    }
}
