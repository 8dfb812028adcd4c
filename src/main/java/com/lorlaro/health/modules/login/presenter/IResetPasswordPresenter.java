/*
 * Contract for submitting a password reset request, implemented by ResetPasswordPresenterIpml.
 */
package com.lorlaro.health.modules.login.presenter;

import com.lorlaro.health.modules.login.vo.request.ResetPasswordRequest;

public interface IResetPasswordPresenter {
    void reset(ResetPasswordRequest request);
}
