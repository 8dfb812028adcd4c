/*
 * Empty subclass: every field and method it has is inherited from CallbackBaseResponse.
 */
package com.lorlaro.health.modules.practice.vo.response;

import com.lorlaro.health.base.CallbackBaseResponse;

public class ExpressPaintAnswerResponse extends CallbackBaseResponse{
}
