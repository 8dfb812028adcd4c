/*
 * Request carrying a single physical integer, set on its public field.
 */
package com.lorlaro.health.modules.breakThrough.vo.request;

import com.lorlaro.health.base.BaseRequest;

public class ExchangePowerRequest extends BaseRequest {
    public int physical;

}
