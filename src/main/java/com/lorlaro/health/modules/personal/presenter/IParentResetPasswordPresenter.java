/*
 * Contract for presenters that carry out a ParentResetPasswordRequest in one call.
 */
package com.lorlaro.health.modules.personal.presenter;

import com.lorlaro.health.modules.personal.request.ParentResetPasswordRequest;

public interface IParentResetPasswordPresenter {

    void parentResetPassword(ParentResetPasswordRequest request);
}
