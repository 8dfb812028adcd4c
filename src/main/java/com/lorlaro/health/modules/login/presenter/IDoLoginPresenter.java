/*
 * Contract for starting a login with a request, implemented by DoLoginPresenterImpl.
 */
package com.lorlaro.health.modules.login.presenter;

import com.lorlaro.health.modules.login.vo.request.LoginRequest;

public interface IDoLoginPresenter {
    void login(LoginRequest request);
}
