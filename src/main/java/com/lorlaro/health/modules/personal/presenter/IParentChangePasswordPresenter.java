/*
 * Contract for presenters that carry out a ParentChangePasswordRequest in one call.
 */
package com.lorlaro.health.modules.personal.presenter;

import com.lorlaro.health.modules.personal.request.ParentChangePasswordRequest;

public interface IParentChangePasswordPresenter {

    void parentChangePassword(ParentChangePasswordRequest request);
}
