/*
 * Registration request with sex, phone number, name, password and its repeat, grade and semester,
 * while client starts as android. The empty constructor leaves the strings null and the int fields
 * 0, for callers that fill fields one at a time.
 */
package com.lorlaro.health.modules.login.vo.request;

import com.lorlaro.health.base.BaseRequest;

public class RegistRequest extends BaseRequest {
    public String client = "android";
    public int sex;
    public String mobile;
    public String name;
    public String passwd;
    public String re_passwd;
    public int grade;
    public int semester;

    public RegistRequest() {
    }

    public RegistRequest(int sex, String mobile, String name, String passwd, String re_passwd, int grade, int semester) {
        this.sex = sex;
        this.mobile = mobile;
        this.name = name;
        this.passwd = passwd;
        this.re_passwd = re_passwd;
        this.grade = grade;
        this.semester = semester;
    }
}
