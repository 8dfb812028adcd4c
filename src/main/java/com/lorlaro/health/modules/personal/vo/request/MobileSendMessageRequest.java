/*
 * Asks for a text message to a phone, and type picks a kind of message; code and step are extra
 * public fields that the constructors may leave unset.
 */
package com.lorlaro.health.modules.personal.vo.request;

import com.lorlaro.health.base.BaseRequest;

public class MobileSendMessageRequest extends BaseRequest {
    /**
     * Known values for type, declared out of numeric order (2, 5, 4, 6); no constructor checks
     * that type is one of them.
     */
    public static final int TYPE_STUDENT = 2;
    public static final int TYPE_PARENT_REG = 5;//家长注册
    public static final int TYPE_BIND_PHONE = 4;//绑定手机号
    public static final int TYPE_PARENT = 6;

    public String phone;
    public int type;
    public String code;
    public int step;

    public MobileSendMessageRequest() {
    }

    /**
     * Leaves code null and step 0; no constructor sets step.
     */
    public MobileSendMessageRequest(String phone, int type) {
        this.phone = phone;
        this.type = type;
    }

    public MobileSendMessageRequest(String phone, int type,String code) {
        this.phone = phone;
        this.type = type;
        this.code = code;
    }
}
