/*
 * Request for one level's info, keyed by level_id, tid and sort.
 */
package com.lorlaro.health.modules.breakThrough.vo.request;

import com.lorlaro.health.base.BaseRequest;

public class GetGameLevelInfoRequest extends BaseRequest {
    public int level_id;
    public int tid;
    public int sort;

}
