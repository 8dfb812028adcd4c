/*
 * Response whose data is a plain boolean, false by default, with a getter and a setter.
 */
package com.lorlaro.health.modules.personal.vo.response;

import com.lorlaro.health.base.CallbackBaseResponse;

public class SendYZMResponse extends CallbackBaseResponse {

    public boolean data;

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
