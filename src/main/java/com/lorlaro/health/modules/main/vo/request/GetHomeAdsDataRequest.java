/*
 * Extends BaseRequest with an ad type that defaults to 2 unless the constructor is given one, plus
 * an optional school_id.
 */
package com.lorlaro.health.modules.main.vo.request;

import com.lorlaro.health.base.BaseRequest;

public class GetHomeAdsDataRequest extends BaseRequest {

    /**
     * type : 1:开机广告；2.首页广告
     */

    public int type = 2;

    public String school_id;

    public GetHomeAdsDataRequest() {
    }

    public GetHomeAdsDataRequest(int type) {
        this.type = type;
    }
}
