/*
 * Request parameters for a paged review list, with an stype filter, a page number and a time, all
 * zero when built with no arguments.
 */
package com.lorlaro.health.modules.performance.vo.request;

import com.lorlaro.health.base.BaseRequest;

public class GetReviewListRequest extends BaseRequest {
    public int stype;//1：全部 2：已批阅 3：未批阅
    public int page;
    public int time;

    public GetReviewListRequest(int stype, int page, int time) {
        this.stype = stype;
        this.page = page;
        this.time = time;
    }

    public GetReviewListRequest() {
    }
}
