/*
 * Contract for the settings presenter: logout takes a LogoutRequest and unsubscribe takes an
 * UnsubscribeRequest, each as a separate call.
 */
package com.lorlaro.health.modules.personal.presenter;

import com.lorlaro.health.modules.personal.vo.request.LogoutRequest;
import com.lorlaro.health.modules.personal.vo.request.UnsubscribeRequest;

public interface ISettingsPresenter {

    void logout(LogoutRequest request);

    void unsubscribe(UnsubscribeRequest request);

}
