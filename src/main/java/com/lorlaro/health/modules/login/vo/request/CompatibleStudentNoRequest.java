/*
 * Holds a system account number and a phone number for a request. The constructor takes its second
 * argument as student_no and stores it in system_no.
 */
package com.lorlaro.health.modules.login.vo.request;

import com.lorlaro.health.base.BaseRequest;

public class CompatibleStudentNoRequest extends BaseRequest {

	// 系统帐号
	public String system_no;

	// 电话号码
	public String mobile;

	public CompatibleStudentNoRequest(String mobile, String student_no) {
		this.system_no = student_no;
		this.mobile = mobile;
	}

	public CompatibleStudentNoRequest() {
	}
}
