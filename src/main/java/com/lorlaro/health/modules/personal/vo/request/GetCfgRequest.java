/*
 * Requests configuration for one school, identified only by the int school_id.
 */
package com.lorlaro.health.modules.personal.vo.request;

import com.lorlaro.health.base.BaseRequest;

public class GetCfgRequest extends BaseRequest {
    public int school_id;

    public GetCfgRequest(int school_id) {
        this.school_id = school_id;
    }
}
