/*
 * Carries an account and a password as two public strings, both stored exactly as passed to the
 * constructor.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

//切换账号
public class ChangeAccountEvent extends BaseEvent {

        public String account;
        public String password;
        public ChangeAccountEvent(String account,String password) {
                this.account = account;
                this.password = password;
        }
}
