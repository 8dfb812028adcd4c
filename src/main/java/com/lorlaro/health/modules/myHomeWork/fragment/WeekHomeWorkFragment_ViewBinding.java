/*
 * Binds the single text view of WeekHomeWorkFragment from a given root view and clears it again on
 * unbind.
 */
package com.lorlaro.health.modules.myHomeWork.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlaro.health.R;

public class WeekHomeWorkFragment_ViewBinding implements Unbinder {
    private WeekHomeWorkFragment target;

    /**
     * There is no one-argument constructor here; the caller passes the root view to search.
     */
    public WeekHomeWorkFragment_ViewBinding(WeekHomeWorkFragment target, View source) {
        this.target = target;

        target.text_week_homework = Utils.findRequiredViewAsType(source, R.id.text_week_homework, "field 'text_week_homework'", TextView.class);
    }

    @Override
    public void unbind() {
        WeekHomeWorkFragment target = this.target;
        // The first call clears the target, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.text_week_homework = null;
    }
}
