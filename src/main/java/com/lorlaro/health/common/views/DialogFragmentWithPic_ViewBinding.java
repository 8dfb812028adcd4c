/*
 * Connects a DialogFragmentWithPic to its inflated layout. The constructor finds the take-photo,
 * choose-photo and cancel views, stores the first two in the fragment's fields and routes all
 * three clicks to the fragment's click method. unbind reverses this by clearing the fragment
 * fields and the listeners, and it can succeed only once per binding.
 */
package com.lorlaro.health.common.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorlaro.health.R;

public class DialogFragmentWithPic_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, so a non-null value marks the binding as live.
     */
    private DialogFragmentWithPic target;

    /**
     * The three view fields keep the clicked views so unbind can detach their listeners; cancel
     * has no fragment field, so its field here is the only reference to it.
     */
    private View view7f090ce5;
    private View view7f090cb9;
    private View view7f090cb7;

    public DialogFragmentWithPic_ViewBinding(final DialogFragmentWithPic target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source, using the description in its
        // error message; castView then fails if the view is not a TextView.
        view = Utils.findRequiredView(source, R.id.text_take_photo, "field 'takePhoto' and method 'click'");
        target.takePhoto = Utils.castView(view, R.id.text_take_photo, "field 'takePhoto'", TextView.class);
        view7f090ce5 = view;
        // The debouncing listener drops a second click that arrives before the first one's
        // handling finishes, so a fast double tap reaches click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_choose_photo, "field 'choosePhoto' and method 'click'");
        target.choosePhoto = Utils.castView(view, R.id.text_choose_photo, "field 'choosePhoto'", TextView.class);
        view7f090cb9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_cancel, "method 'click'");
        view7f090cb7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        DialogFragmentWithPic target = this.target;
        // A second unbind throws instead of clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.takePhoto = null;
        target.choosePhoto = null;

        // Removing the listeners stops the views from keeping the fragment reachable through the
        // anonymous classes.
        view7f090ce5.setOnClickListener(null);
        view7f090ce5 = null;
        view7f090cb9.setOnClickListener(null);
        view7f090cb9 = null;
        view7f090cb7.setOnClickListener(null);
        view7f090cb7 = null;
    }
}
