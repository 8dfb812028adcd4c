/*
 * Response that adds a single ArtActivityBean, in its data field, to BaseResponse.
 */
package com.lorlaro.health.modules.archive.vo;

import com.lorlaro.health.base.BaseResponse;
import com.lorlaro.health.modules.archive.beans.ArtActivityBean;

/***
 * 获取Act详情
 */
public class GetActivityDetailResponse extends BaseResponse {
    public ArtActivityBean data;
}
