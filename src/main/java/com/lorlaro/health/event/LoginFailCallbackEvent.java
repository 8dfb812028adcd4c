/*
 * Carries a String msg for a failed login; msg may be any String, including null.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

public class LoginFailCallbackEvent extends BaseEvent {

    public String msg;

    public LoginFailCallbackEvent(String msg) {
        this.msg = msg;
    }
}
