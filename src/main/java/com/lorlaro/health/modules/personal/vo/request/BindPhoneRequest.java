/*
 * Holds a phone number, a verification code and a step number for a phone-binding request; all
 * fields are public, so they can be set through constructors, setters or directly.
 */
package com.lorlaro.health.modules.personal.vo.request;

import com.lorlaro.health.base.BaseRequest;

public class BindPhoneRequest extends BaseRequest {
    public String phone;
    public String code;
    public int step;

    /**
     * Leaves phone and code null and step 0 until they are set.
     */
    public BindPhoneRequest() {
    }

    /**
     * Leaves code null, so it can be used before a code exists.
     */
    public BindPhoneRequest(String phone, int step) {
        this.phone = phone;
        this.step = step;
    }

    public BindPhoneRequest(String phone, String code, int step) {
        this.phone = phone;
        this.code = code;
        this.step = step;
    }

    /**
     * 手机号码
     *
     * @param phone
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * 验证码
     *
     * @param code
     */
    public void setCode(String code) {
        this.code = code;
    }

    public void setStep(int step) {
        this.step = step;
    }
}
