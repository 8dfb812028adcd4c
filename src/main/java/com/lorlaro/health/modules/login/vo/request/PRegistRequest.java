/*
 * Registration request with phone number, name, password and its repeat, integer sex and a code,
 * all set by one constructor, while client starts as android. Callers must keep the argument
 * order, since five of the six values are strings and a swap still compiles.
 */
package com.lorlaro.health.modules.login.vo.request;

import com.lorlaro.health.base.BaseRequest;

public class PRegistRequest extends BaseRequest {
    public String client = "android";
    public String mobile;
    public String name;
    public String passwd;
    public String re_passwd;
    public int sex;
    // 验证码
    public String code;

    public PRegistRequest(String mobile, String name, String passwd, String re_passwd, int sex, String code) {
        this.mobile = mobile;
        this.name = name;
        this.passwd = passwd;
        this.re_passwd = re_passwd;
        this.sex = sex;
        this.code = code;
    }
}
