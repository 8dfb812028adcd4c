/*
 * Carries the student id, as a string, for logout; the no-argument form leaves it null.
 */
package com.lorlaro.health.modules.personal.vo.request;

import com.lorlaro.health.base.BaseRequest;

public class LogoutRequest extends BaseRequest {
    public String student_id;

    public LogoutRequest(String student_id) {
        this.student_id = student_id;
    }

    public LogoutRequest() {
    }
}
