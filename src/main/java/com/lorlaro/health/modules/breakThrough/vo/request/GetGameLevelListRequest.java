/*
 * Request holding only a tid, set directly on its public field.
 */
package com.lorlaro.health.modules.breakThrough.vo.request;

import com.lorlaro.health.base.BaseRequest;

public class GetGameLevelListRequest extends BaseRequest {
    public int tid;


}
