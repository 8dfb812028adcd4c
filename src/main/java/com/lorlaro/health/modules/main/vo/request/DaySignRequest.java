/*
 * Carries only the fields inherited from BaseRequest and adds none of its own.
 */
package com.lorlaro.health.modules.main.vo.request;

import com.lorlaro.health.base.BaseRequest;

public class DaySignRequest extends BaseRequest {
}
