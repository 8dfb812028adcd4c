/*
 * Request that adds result_id to BaseRequest; the no-argument constructor leaves it at 0.
 */
package com.lorlaro.health.modules.health.request;

import com.lorlaro.health.base.BaseRequest;

public class GetHealthInfoRequest extends BaseRequest {
    public int result_id;
    public GetHealthInfoRequest(int result_id){
        this.result_id = result_id;
    }
    public GetHealthInfoRequest(){

    }
}
