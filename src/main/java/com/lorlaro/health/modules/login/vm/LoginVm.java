/*
 * View model that keeps the login screen's data binding and passes the activity to its base class.
 * Its three setup hooks, setData, setEvent and setView, are all empty.
 */
package com.lorlaro.health.modules.login.vm;

import com.lorlaro.health.base.BaseActivity;
import com.lorlaro.health.base.BaseViewModel;
import com.lorlaro.health.databinding.ActivityLoginBinding;

public class LoginVm extends BaseViewModel {
    ActivityLoginBinding binding;
    public LoginVm(BaseActivity activity,ActivityLoginBinding binding) {
        super(activity);
        this.binding=binding;
    }

    @Override
    public void setData() {

    }

    @Override
    public void setEvent() {

    }

    @Override
    public void setView() {

    }
}
