/*
 * A view model bound to a context whose view, event and data hooks are all empty, so it adds
 * nothing to BaseViewModel.
 */
package com.lorlaro.health.modules.performance.vm;

import android.content.Context;

import com.lorlaro.health.base.BaseViewModel;

public class RecordViewHolderVm extends BaseViewModel {

    public RecordViewHolderVm(Context context) {
        super(context);
    }

    @Override
    public void setView() {

    }

    @Override
    public void setEvent() {

    }

    @Override
    public void setData() {

    }
}
