/*
 * Activity base that sets its layout through data binding and forwards its init hooks to a view
 * model created by the subclass.
 */
package com.lorlaro.health.base;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class BaseBindingActivity<B extends ViewDataBinding,V extends BaseViewModel> extends StuBaseActivity {
    public B binding;
    public V viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // binding and viewModel are set before super.onCreate, so any hooks the superclass calls
        // from it already see them.
        binding = DataBindingUtil.setContentView(this, getLayoutId());

        initViewModel();
        super.onCreate(savedInstanceState);
    }

    public abstract int getLayoutId();

    public abstract void initViewModel();

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initContentView() {
    }

    @Override
    protected void initData() {
        // The superclass's work runs first, then the view model's setData; initView follows the
        // same order with setView.
        super.initData();
        if (viewModel != null) {
            viewModel.setData();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        if (viewModel != null) {
            viewModel.setView();
        }
    }


    @Override
    protected void initEvent() {
        if (viewModel != null) {
            viewModel.setEvent();
        }
    }
}
