/*
 * Adds nothing to BaseResponse; it is the type that IParentChangePasswordView's success callback
 * receives.
 */
package com.lorlaro.health.modules.personal.response;

import com.lorlaro.health.base.BaseResponse;

public class ParentChangePasswordResponse extends BaseResponse {
}
