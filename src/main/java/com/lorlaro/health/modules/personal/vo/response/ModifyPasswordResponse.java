/*
 * Password-change result with no fields of its own; the two-argument constructor passes info and
 * status to the superclass.
 */
package com.lorlaro.health.modules.personal.vo.response;

import com.lorlaro.health.base.CallbackBaseResponse;

public class ModifyPasswordResponse extends CallbackBaseResponse {

    public ModifyPasswordResponse(String info, int status) {
        super(info, status);
    }

    public ModifyPasswordResponse() {
    }
}
