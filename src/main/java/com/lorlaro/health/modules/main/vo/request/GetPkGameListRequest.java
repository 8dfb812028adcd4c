/*
 * Adds a page number to BaseRequest, starting at 1.
 */
package com.lorlaro.health.modules.main.vo.request;

import com.lorlaro.health.base.BaseRequest;

public class GetPkGameListRequest extends BaseRequest {

    public int page = 1;
}
