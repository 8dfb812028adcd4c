/*
 * Request data with a phone number and an integer type, filled by the constructor or left empty
 * for later assignment.
 */
package com.lorlaro.health.modules.login.vo.request;

import com.lorlaro.health.base.BaseRequest;

public class GetYzmRequest extends BaseRequest {

	// 手机号码
	public String mobile;
	// 类型
	public int type;

	public GetYzmRequest(String mobile, int type) {
		this.mobile = mobile;
		this.type = type;
	}

	public GetYzmRequest() {
	}
}
