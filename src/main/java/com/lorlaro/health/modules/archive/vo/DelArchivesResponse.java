package com.lorlaro.health.modules.archive.vo;

import com.lorlaro.health.base.BaseResponse;

/***
 * 删除成长记录
 */
public class DelArchivesResponse extends BaseResponse {
}
