package com.lorlaro.health.modules.login.vo.response;

import com.lorlaro.health.base.BaseResponse;

/**
 * Reply to checking an old student account: data.student_id is the student it belongs to.
 */
public class CompatibleStudentAccountResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String student_id;

        public String getStudent_id() {
            return student_id;
        }
    }
}
