/*
 * Bus event carrying the AccountBean to be deleted; AccountManageViewHolder posts it from a row's
 * delete icon.
 */
package com.lorlaro.health.modules.practice.event;

import com.lorlaro.health.base.BaseEvent;
import com.lorlaro.health.modules.practice.beans.AccountBean;

public class DelAccountEvent extends BaseEvent {

    public AccountBean data;

    public DelAccountEvent(AccountBean data) {
        this.data = data;
    }
}
