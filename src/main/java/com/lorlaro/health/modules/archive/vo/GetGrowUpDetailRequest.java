/*
 * Request identifying one archive entry by evaluation_id, set by the constructor or after the
 * empty one.
 */
package com.lorlaro.health.modules.archive.vo;

import com.lorlaro.health.base.BaseRequest;

public class GetGrowUpDetailRequest extends BaseRequest {

    public int evaluation_id;//id

    public GetGrowUpDetailRequest() {

    }
    public GetGrowUpDetailRequest(int evaluation_id) {
        this.evaluation_id = evaluation_id;
    }
}
