/*
 * Fragment base that builds its view through data binding and leaves creating the view model to
 * the subclass. Its initView and initEvent then forward to the view model's setData, setView and
 * setEvent.
 */
package com.lorlaro.health.base;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class BaseBindFragment<B extends ViewDataBinding,V extends BaseViewModel> extends BaseFragment
        implements IBaseView,IBaseFragment {
    public B binding;
    public V viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("BaseFragment",TAG +"-onCreateView");
        // attachToRoot is false because the fragment system attaches the returned root to the
        // container; the root is also kept in rootView.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        rootView = binding.getRoot() ;

        // Runs after binding is set, so initViewModel can hand the binding to the view model.
        initViewModel();
        return rootView;
    }

    public abstract void initViewModel();

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // Both calls are skipped while viewModel is null, and setData runs before setView.
        if (viewModel != null) {
            viewModel.setData();
            viewModel.setView();
        }
    }

    @Override
    public void initEvent() {
        if (viewModel != null) {
            viewModel.setEvent();
        }
    }
}
