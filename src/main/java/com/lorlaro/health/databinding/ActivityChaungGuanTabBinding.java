/*
 * Binding class for the activity_chaung_guan_tab layout. It exposes eight views as final fields:
 * the content frame, back icon, music and paint rows, their two marker views, a status spacer and
 * a hint image. It also holds a BreakThroughTabVm that the subclass sets through setVm. Every
 * inflate overload ends in inflateInternal with this layout's id. bind wraps an existing view, and
 * the overloads without a component argument supply DataBindingUtil's default component.
 */
package com.lorlaro.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorlaro.health.R;
import com.lorlaro.health.modules.breakThrough.vm.BreakThroughTabVm;

/**
 * The constructor only stores the views handed in by the subclass, which has already cast them out
 * of its binding slots.
 */
public abstract class ActivityChaungGuanTabBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flContent;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final LinearLayout llMusic;
    @NonNull
    public final LinearLayout llPaint;
    @NonNull
    public final SimpleDraweeView sdvHintSlideRight;
    @NonNull
    public final View vMusic;
    @NonNull
    public final View vPaint;
    @NonNull
    public final View viewStatus;
    /**
     * Null until setVm runs. The subclass's click callbacks read this field at click time, so the
     * current value is the one that gets the click.
     */
    @Bindable
    protected BreakThroughTabVm mVm;

    protected ActivityChaungGuanTabBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout flContent, ImageView ivBack, LinearLayout llMusic, LinearLayout llPaint
            , SimpleDraweeView sdvHintSlideRight, View vMusic, View vPaint, View viewStatus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flContent = flContent;
        this.ivBack = ivBack;
        this.llMusic = llMusic;
        this.llPaint = llPaint;
        this.sdvHintSlideRight = sdvHintSlideRight;
        this.vMusic = vMusic;
        this.vPaint = vPaint;
        this.viewStatus = viewStatus;
    }

    /**
     * Implemented by ActivityChaungGuanTabBindingImpl, which registers the view model for change
     * notices and schedules a rebind.
     */
    public abstract void setVm(@Nullable BreakThroughTabVm vm);

    @Nullable
    public BreakThroughTabVm getVm() {
        return mVm;
    }

    /**
     * Inflates into root, attaching when attachToRoot is true, with the default binding component.
     */
    @NonNull
    public static ActivityChaungGuanTabBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityChaungGuanTabBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityChaungGuanTabBinding>inflateInternal(inflater, R.layout.activity_chaung_guan_tab, root, attachToRoot, component);
    }

    /**
     * Uses no parent and does not attach, so the caller must add the returned root to a hierarchy
     * or pass it to setContentView.
     */
    @NonNull
    public static ActivityChaungGuanTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityChaungGuanTabBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable Object component) {
        return ViewDataBinding.<ActivityChaungGuanTabBinding>inflateInternal(inflater, R.layout.activity_chaung_guan_tab, null, false, component);
    }

    /**
     * For a view already inflated from activity_chaung_guan_tab; no new views are created.
     */
    @NonNull
    public static ActivityChaungGuanTabBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The component argument is handed on unchanged to ViewDataBinding.bind together with this
     * layout's id.
     */
    @Deprecated
    public static ActivityChaungGuanTabBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityChaungGuanTabBinding) bind(component, view, R.layout.activity_chaung_guan_tab);
    }
}
