/*
 * Request object that adds a single public record_id to BaseRequest.
 */
package com.lorlaro.health.modules.health.request;

import com.lorlaro.health.base.BaseRequest;

public class GetHealthAdviseRequest extends BaseRequest {
    public int record_id;
}
