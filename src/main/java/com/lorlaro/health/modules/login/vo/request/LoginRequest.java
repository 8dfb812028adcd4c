/*
 * Login request holding account and passwd, with client starting as android unless a caller
 * changes it after construction.
 */
package com.lorlaro.health.modules.login.vo.request;

import com.lorlaro.health.base.BaseRequest;

public class LoginRequest extends BaseRequest{

    public String client = "android";
    public String account;
    public String passwd;

    public LoginRequest(String account, String passwd) {
        this.account = account;
        this.passwd = passwd;
    }
}
