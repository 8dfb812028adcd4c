/*
 * Response carrying one ZoneBean as data on top of BaseResponse.
 */
package com.lorlaro.health.modules.archive.vo;

import com.lorlaro.health.base.BaseResponse;
import com.lorlaro.health.modules.archive.beans.ZoneBean;

public class GrowUpDetailResponse extends BaseResponse {


    public ZoneBean data;

}
