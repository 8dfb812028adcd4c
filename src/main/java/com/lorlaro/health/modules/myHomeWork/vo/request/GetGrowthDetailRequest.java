/*
 * Request that adds only a page field to what BaseRequest holds.
 */
package com.lorlaro.health.modules.myHomeWork.vo.request;

import com.lorlaro.health.base.BaseRequest;

public class GetGrowthDetailRequest extends BaseRequest {
    public int page;
}
