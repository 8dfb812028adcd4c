/*
 * Carries a phone number and a password as fields of a BaseRequest subclass; both are set only
 * through the constructor.
 */
package com.lorlaro.health.modules.login.vo.request;

import com.lorlaro.health.base.BaseRequest;

public class CompatibleStudentAccountRequest extends BaseRequest {

	// 电话号码
	public String mobile;
	// 密码
	public String password;

	public CompatibleStudentAccountRequest(String mobile, String password) {
		this.mobile = mobile;
		this.password = password;
	}
}
