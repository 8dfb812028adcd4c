/*
 * Carries one phone string, stored exactly as passed with no checking or trimming.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

public class BindPhoneEvent extends BaseEvent {

    public String phone;

    public BindPhoneEvent(String phone) {
        this.phone = phone;
    }
}
