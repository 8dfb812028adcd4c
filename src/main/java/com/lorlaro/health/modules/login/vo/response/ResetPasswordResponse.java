/*
 * Response type that declares nothing beyond BaseResponse.
 */
package com.lorlaro.health.modules.login.vo.response;

import com.lorlaro.health.base.BaseResponse;

public class ResetPasswordResponse extends BaseResponse {
}
