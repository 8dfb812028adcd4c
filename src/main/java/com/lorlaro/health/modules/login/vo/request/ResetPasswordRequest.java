/*
 * Request fields for setting a new password on a phone number, with the new password given twice.
 * The empty constructor leaves all three null for later assignment.
 */
package com.lorlaro.health.modules.login.vo.request;

import com.lorlaro.health.base.BaseRequest;

public class ResetPasswordRequest extends BaseRequest {
	// mobile 手机号码
	public String mobile;
	// new_passwd 新密码
	public String new_passwd;
	// re_passwd 重复新密码
	public String re_passwd;

	public ResetPasswordRequest(String mobile, String new_passwd, String re_passwd) {
		this.mobile = mobile;
		this.new_passwd = new_passwd;
		this.re_passwd = re_passwd;
	}

	public ResetPasswordRequest() {
	}
}
