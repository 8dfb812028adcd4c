/*
 * Callback pair for the parent change-password call: success delivers the
 * ParentChangePasswordResponse, and failure delivers only an int code.
 */
package com.lorlaro.health.modules.personal.view;

import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.modules.personal.response.ParentChangePasswordResponse;

public interface IParentChangePasswordView extends IBaseView {
    void getParentChangePasswordCallback(ParentChangePasswordResponse homeworkListResponse);

    void getParentChangePasswordErrorCallback(int code);

}
