/*
 * Declares the typed view holder for the fragment_record layout. It exposes a single
 * EasyRecyclerView and holds a RecordVm variable that the concrete subclass sets through
 * setRecordVm, so getRecordVm returns null until then. The static inflate and bind overloads
 * follow the same pattern as the other layout bindings.
 */
package com.lorlaro.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.easyrecyclerview.EasyRecyclerView;
import com.lorlaro.health.R;
import com.lorlaro.health.modules.performance.vm.RecordVm;

public abstract class FragmentRecordBinding extends ViewDataBinding {
  /**
   * The only view the layout exposes by reference. Callers set up its adapter and layout manager
   * on it directly.
   */
  @NonNull
  public final EasyRecyclerView recyclerView;

  @Bindable
  protected RecordVm mRecordVm;

  /**
   * The local field count passed in is the number of observable slots the superclass reserves for
   * change tracking.
   */
  protected FragmentRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EasyRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  /**
   * Implemented by the subclass. Null is accepted and clears the model.
   */
  public abstract void setRecordVm(@Nullable RecordVm recordVm);

  @Nullable
  public RecordVm getRecordVm() {
    return mRecordVm;
  }

  /**
   * Uses the default binding component. With attachToRoot false, the caller must add the returned
   * root view itself.
   */
  @NonNull
  public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRecordBinding>inflateInternal(inflater, R.layout.fragment_record, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRecordBinding>inflateInternal(inflater, R.layout.fragment_record, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from fragment_record, instead of inflating a new one.
   */
  public static FragmentRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecordBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentRecordBinding)bind(component, view, R.layout.fragment_record);
  }
}
