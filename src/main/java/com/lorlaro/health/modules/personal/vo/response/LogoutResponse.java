/*
 * Logout result with no fields of its own; the two-argument constructor passes info and status on
 * to CallbackBaseResponse.
 */
package com.lorlaro.health.modules.personal.vo.response;

import com.lorlaro.health.base.CallbackBaseResponse;

public class LogoutResponse extends CallbackBaseResponse {
    public LogoutResponse() {
    }

    public LogoutResponse(String info, int status) {
        super(info, status);
    }

}
