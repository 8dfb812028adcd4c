/*
 * Declares no fields of its own beyond those that BaseRequest provides.
 */
package com.lorlaro.health.modules.personal.vo.request;

import com.lorlaro.health.base.BaseRequest;

public class UnsubscribeRequest extends BaseRequest {
}
