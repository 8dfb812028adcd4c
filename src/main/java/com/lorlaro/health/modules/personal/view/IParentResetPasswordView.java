/*
 * Callback pair for the parent reset-password call: success delivers the response, and failure
 * delivers only an int code.
 */
package com.lorlaro.health.modules.personal.view;

import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.modules.personal.response.ParentResetPasswordResponse;

public interface IParentResetPasswordView extends IBaseView {


    void getParentResetPasswordCallback(ParentResetPasswordResponse response);

    void getParentResetPasswordErrorCallback(int code);

}
