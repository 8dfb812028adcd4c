/*
 * Response with an integer code and a string data field; the two-argument constructor stores its
 * msg argument in data.
 */
package com.lorlaro.health.modules.login.vo.response;

public class RegistResponse {

	public int code;

	public String data;

	public RegistResponse(int code, String msg) {
		this.code = code;
		this.data = msg;
	}

	public RegistResponse() {
	}
}
