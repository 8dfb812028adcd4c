/*
 * Login response that adds the returned LoginInfo, as data, to CallbackBaseResponse.
 */
package com.lorlaro.health.modules.login.vo.response;

import com.lorlaro.health.base.CallbackBaseResponse;
import com.lorlaro.health.modules.login.beans.LoginInfo;

public class LoginResponse extends CallbackBaseResponse {

	public LoginInfo data;
}
