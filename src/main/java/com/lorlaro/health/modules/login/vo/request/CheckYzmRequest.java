package com.lorlaro.health.modules.login.vo.request;

import com.lorlaro.health.base.BaseRequest;

/**
 * Checks a verification code sent to a mobile number; type is the purpose it was sent for, as in
 * GetYzmRequest.
 */
public class CheckYzmRequest extends BaseRequest {
	// 手机号码
	public String mobile;
	// 验证码
	public String code;
	// 类型
	public int type;

	public CheckYzmRequest(String mobile, String code, int type) {
		this.mobile = mobile;
		this.code = code;
		this.type = type;
	}
}
