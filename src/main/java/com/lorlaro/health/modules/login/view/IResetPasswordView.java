/*
 * Receives the parsed reset reply from ResetPasswordPresenterIpml, which does no code check first.
 */
package com.lorlaro.health.modules.login.view;

import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.modules.login.vo.response.ResetPasswordResponse;

public interface IResetPasswordView extends IBaseView {
    void resetCallback(ResetPasswordResponse response);
}
