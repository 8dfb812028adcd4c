/*
 * Wraps the LoginResponse from a successful login; the object is held by reference, not copied, so
 * every receiver shares the same instance.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;
import com.lorlaro.health.modules.login.vo.response.LoginResponse;

public class LoginSuccessCallbackEvent extends BaseEvent {

    public LoginResponse loginResponse;

    public LoginSuccessCallbackEvent(LoginResponse loginResponse) {
        this.loginResponse = loginResponse;
    }
}
