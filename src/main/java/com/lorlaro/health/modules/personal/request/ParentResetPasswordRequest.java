/*
 * Carries a parent's mobile number, the new password typed twice and a verification code as public
 * fields of a BaseRequest.
 */
package com.lorlaro.health.modules.personal.request;

import com.lorlaro.health.base.BaseRequest;

public class ParentResetPasswordRequest extends BaseRequest {

    public String mobile;  //手机号码
    public String new_passwd;  //新密码
    public String re_passwd;   //再输一遍密码
    public String code;    //验证码

    /**
     * Stores all four values as given, and does not check that the two passwords match or that any
     * value is non-null.
     */
    public ParentResetPasswordRequest(String mobile, String new_passwd, String re_passwd, String code) {
        this.mobile = mobile;
        this.new_passwd = new_passwd;
        this.re_passwd = re_passwd;
        this.code = code;
    }
}
