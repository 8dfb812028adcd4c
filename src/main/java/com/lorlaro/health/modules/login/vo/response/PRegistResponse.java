/*
 * Response type that declares nothing beyond CallbackBaseResponse.
 */
package com.lorlaro.health.modules.login.vo.response;

import com.lorlaro.health.base.CallbackBaseResponse;

public class PRegistResponse extends CallbackBaseResponse {
}
