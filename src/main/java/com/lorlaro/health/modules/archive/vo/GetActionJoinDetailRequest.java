/*
 * Request carrying an activity_id and a page number as public fields, with no constructor.
 */
package com.lorlaro.health.modules.archive.vo;

import com.lorlaro.health.base.BaseRequest;

public class GetActionJoinDetailRequest extends BaseRequest {

    public int activity_id;
    public int page;
}
