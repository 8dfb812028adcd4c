/*
 * Carries a student id and the new password twice, with the old password as an option.
 */
package com.lorlaro.health.modules.personal.vo.request;

import com.lorlaro.health.base.BaseRequest;

public class ModifyPasswordRequest extends BaseRequest {
    public String student_id;
    public String new_passwd;
    public String re_passwd;
    public String old_pwd;

    /**
     * Leaves old_pwd null.
     */
    public ModifyPasswordRequest(String student_id, String new_passwd, String re_passwd) {
        this.student_id = student_id;
        this.new_passwd = new_passwd;
        this.re_passwd = re_passwd;
    }

    public ModifyPasswordRequest(String student_id, String new_passwd, String re_passwd, String old_pwd) {
        this.student_id = student_id;
        this.new_passwd = new_passwd;
        this.re_passwd = re_passwd;
        this.old_pwd = old_pwd;
    }

    /**
     * Leaves every field null; all four are public, so callers can assign them directly.
     */
    public ModifyPasswordRequest() {
    }
}
