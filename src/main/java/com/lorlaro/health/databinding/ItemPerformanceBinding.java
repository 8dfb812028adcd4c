/*
 * Binds one row of the item_performance layout: three text views and two image views as final
 * fields, plus a RecordViewHolderVm slot. inflate reaches inflateInternal with
 * R.layout.item_performance, and bind reaches the base bind for an existing row root. Overloads
 * without a component fill in DataBindingUtil's default one. The view fields are set once in the
 * constructor, and mItemVm is read by getItemVm and written through the abstract setter.
 */
package com.lorlaro.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorlaro.health.R;
import com.lorlaro.health.modules.performance.vm.RecordViewHolderVm;

/**
 * Binding for item_performance, one row of a practice or exam record list. It exposes the id'd
 * views and the itemVm variable.
 */
public abstract class ItemPerformanceBinding extends ViewDataBinding {
    @NonNull
    public final TextView ctvIndex;

    @NonNull
    public final ImageView iv;

    @NonNull
    public final ImageView ivTag;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvRankingRight;

    /**
     * Null until setItemVm is called.
     */
    @Bindable
    protected RecordViewHolderVm mItemVm;

    /**
     * Receives ctvIndex, iv, ivTag, tvDate and tvRankingRight in field order. _localFieldCount
     * sizes ViewDataBinding's observer table.
     */
    protected ItemPerformanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView ctvIndex,
        ImageView iv,
        ImageView ivTag,
        TextView tvDate,
        TextView tvRankingRight) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ctvIndex = ctvIndex;
        this.iv = iv;
        this.ivTag = ivTag;
        this.tvDate = tvDate;
        this.tvRankingRight = tvRankingRight;
    }

    /**
     * Abstract and null-tolerant; getItemVm sees the value only once the implementing subclass has
     * stored it in mItemVm.
     */
    public abstract void setItemVm(@Nullable RecordViewHolderVm itemVm);

    @Nullable
    public RecordViewHolderVm getItemVm() {
        return mItemVm;
    }

    @NonNull
    public static ItemPerformanceBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Example for a list row: inflate(inflater, parent, false) gets the default component and
        // reaches inflateInternal. The row takes parent's layout params but is not added to it, so
        // the list can attach it later.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_performance, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static ItemPerformanceBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemPerformanceBinding>inflateInternal(inflater, R.layout.item_performance, root, attachToRoot, component);
    }

    @NonNull
    public static ItemPerformanceBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the overload that passes a null parent and attachToRoot false, so the row's
        // XML layout params are not applied.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_performance, null, false, component)
     */
    @NonNull
    @Deprecated
    public static ItemPerformanceBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ItemPerformanceBinding>inflateInternal(inflater, R.layout.item_performance, null, false, component);
    }

    @NonNull
    public static ItemPerformanceBinding bind(@NonNull View view) {
        // Uses the default component; bind(view, component) then resolves the binding for
        // R.layout.item_performance.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @NonNull
    @Deprecated
    public static ItemPerformanceBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a item_performance layout.
        return (ItemPerformanceBinding)bind(component, view, R.layout.item_performance);
    }
}
