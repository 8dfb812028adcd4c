/*
 * Request that adds no fields of its own to BaseRequest.
 */
package com.lorlaro.health.modules.breakThrough.vo.request;

import com.lorlaro.health.base.BaseRequest;

public class GetThroughGameListRequest extends BaseRequest {

    public GetThroughGameListRequest() {

    }
}
