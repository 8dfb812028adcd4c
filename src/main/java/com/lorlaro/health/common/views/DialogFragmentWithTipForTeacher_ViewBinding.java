/*
 * Attaches a DialogFragmentWithTipForTeacher to its layout. tv_right gets a debounced click routed
 * to click, and the music and art teacher lines are bound as plain TextViews. A missing id, or a
 * view that is not a TextView, makes construction throw. unbind nulls all three fields and the
 * button listener, and a second call throws.
 */
package com.lorlaro.health.common.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorlaro.health.R;

public class DialogFragmentWithTipForTeacher_ViewBinding implements Unbinder {
    private DialogFragmentWithTipForTeacher target;

    /**
     * Keeps the button view so unbind can remove its listener once the fragment field is cleared.
     */
    private View view7f090e66;

    public DialogFragmentWithTipForTeacher_ViewBinding(final DialogFragmentWithTipForTeacher target,
            View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'click'");
        target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
        view7f090e66 = view;
        // Debouncing drops repeat clicks until the first is handled, so a double tap reaches click
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        target.tv_music_teacher = Utils.findRequiredViewAsType(source, R.id.tv_music_teacher, "field 'tv_music_teacher'", TextView.class);
        target.tv_art_teacher = Utils.findRequiredViewAsType(source, R.id.tv_art_teacher, "field 'tv_art_teacher'", TextView.class);
    }

    @Override
    public void unbind() {
        DialogFragmentWithTipForTeacher target = this.target;
        // unbind succeeds only once per binding; a later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_right = null;
        target.tv_music_teacher = null;
        target.tv_art_teacher = null;

        view7f090e66.setOnClickListener(null);
        view7f090e66 = null;
    }
}
