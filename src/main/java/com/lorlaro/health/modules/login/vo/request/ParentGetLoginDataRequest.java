/*
 * Request carrying a single phone number, set in the constructor.
 */
package com.lorlaro.health.modules.login.vo.request;

import com.lorlaro.health.base.BaseRequest;

public class ParentGetLoginDataRequest extends BaseRequest {

    public String mobile;

    public ParentGetLoginDataRequest(String mobile) {
        this.mobile = mobile;
    }
}
