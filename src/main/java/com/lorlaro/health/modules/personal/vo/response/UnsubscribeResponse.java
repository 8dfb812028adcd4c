/*
 * Extends BaseResponse rather than CallbackBaseResponse, unlike LogoutResponse in the same view.
 */
package com.lorlaro.health.modules.personal.vo.response;

import com.lorlaro.health.base.BaseResponse;

public class UnsubscribeResponse extends BaseResponse {
}
