/*
 * Binding class for the activity_break_through_tree layout. It exposes the back icon, the tree
 * list and the back row as final fields, and holds a BreakThroughTreeVm that only a subclass sets.
 * Every inflate overload ends in inflateInternal with this layout's id. The two bind overloads
 * attach to a view that is already inflated. The overloads without a component argument pass
 * DataBindingUtil's default component.
 */
package com.lorlaro.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlaro.health.R;
import com.lorlaro.health.modules.breakThrough.vm.BreakThroughTreeVm;

public abstract class ActivityBreakThroughTreeBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageBack;
    @NonNull
    public final RecyclerView listviewTree;
    @NonNull
    public final LinearLayout llBack;
    /**
     * Null until the subclass's setTreeVm stores a value; getTreeVm only reads it.
     */
    @Bindable
    protected BreakThroughTreeVm mTreeVm;

    protected ActivityBreakThroughTreeBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView imageBack, RecyclerView listviewTree, LinearLayout llBack) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageBack = imageBack;
        this.listviewTree = listviewTree;
        this.llBack = llBack;
    }

    /**
     * Implemented by ActivityBreakThroughTreeBindingImpl, which decides whether setting the view
     * model marks anything for rebinding.
     */
    public abstract void setTreeVm(@Nullable BreakThroughTreeVm treeVm);

    @Nullable
    public BreakThroughTreeVm getTreeVm() {
        return mTreeVm;
    }

    /**
     * Inflates into root, attaching when attachToRoot is true, and uses the default binding
     * component.
     */
    @NonNull
    public static ActivityBreakThroughTreeBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityBreakThroughTreeBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityBreakThroughTreeBinding>inflateInternal(inflater, R.layout.activity_break_through_tree, root, attachToRoot, component);
    }

    /**
     * Passes a null parent and false for attaching, so the new root is inflated without being
     * added to any ViewGroup.
     */
    @NonNull
    public static ActivityBreakThroughTreeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityBreakThroughTreeBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable Object component) {
        return ViewDataBinding.<ActivityBreakThroughTreeBinding>inflateInternal(inflater, R.layout.activity_break_through_tree, null, false, component);
    }

    /**
     * For a view that was already inflated from activity_break_through_tree, for example by
     * setContentView; nothing new is inflated.
     */
    @NonNull
    public static ActivityBreakThroughTreeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityBreakThroughTreeBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityBreakThroughTreeBinding) bind(component, view, R.layout.activity_break_through_tree);
    }
}
