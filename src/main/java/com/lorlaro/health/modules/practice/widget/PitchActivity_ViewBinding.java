/*
 * Connects PitchActivity's five view fields to views found by id and clears them again on unbind.
 * The one-argument constructor searches the activity's window decor view. findRequiredViewAsType
 * fails when a view is missing or has another type.
 */
package com.lorlaro.health.modules.practice.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextSwitcher;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlaro.health.R;
import com.lorlaro.health.common.views.pitch.PitchView;

public class PitchActivity_ViewBinding implements Unbinder {
    private PitchActivity target;

    public PitchActivity_ViewBinding(PitchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PitchActivity_ViewBinding(PitchActivity target, View source) {
        this.target = target;

        target.mPitchView = Utils.findRequiredViewAsType(source, R.id.pv_view, "field 'mPitchView'", PitchView.class);
        target.mTextSwitcher = Utils.findRequiredViewAsType(source, R.id.tv_music_duration, "field 'mTextSwitcher'", TextSwitcher.class);
        target.iv_music_state = Utils.findRequiredViewAsType(source, R.id.iv_music_state, "field 'iv_music_state'", ImageView.class);
        target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.sb_proess, "field 'mSeekBar'", SeekBar.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    }

    @Override
    public void unbind() {
        PitchActivity target = this.target;
        // unbind works once: target is nulled first, so a second call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPitchView = null;
        target.mTextSwitcher = null;
        target.iv_music_state = null;
        target.mSeekBar = null;
        target.iv_back = null;
    }
}
