/*
 * loginCallback gets the parsed reply, and DoLoginPresenterImpl sends -2 to loginErrorCallback on
 * a network failure.
 */
package com.lorlaro.health.modules.login.view;

import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.modules.login.vo.response.LoginResponse;

public interface IDoLoginView extends IBaseView {
    void loginCallback(LoginResponse response);

    void loginErrorCallback(int code);
}
