/*
 * Request holding only the integer id of the activity whose details are wanted.
 */
package com.lorlaro.health.modules.archive.vo;

import com.lorlaro.health.base.BaseRequest;

/***
 * 获取Act详情
 */
public class GetActivityDetailRequest extends BaseRequest {

    public int id;

}
