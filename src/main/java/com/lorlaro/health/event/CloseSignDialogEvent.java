/*
 * Has no fields, and the constructor takes no arguments.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

//关闭签到对话框
public class CloseSignDialogEvent extends BaseEvent {

    public CloseSignDialogEvent() {
    }
}
