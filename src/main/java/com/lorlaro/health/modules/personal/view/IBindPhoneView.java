/*
 * Gives a view one success callback and one error callback for binding a phone number, and the
 * same pair for sending a verification code.
 */
package com.lorlaro.health.modules.personal.view;

import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.modules.personal.vo.response.SendYZMResponse;

public interface IBindPhoneView extends IBaseView {

    void bindPhoneCallBack();

    void bindPhoneCallBackError();

    void sendYZMCallBack(SendYZMResponse response);

    void sendYZMCallBackError();
}
