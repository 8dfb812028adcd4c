package com.lorlaro.health.modules.login.vo.response;

import com.lorlaro.health.base.BaseResponse;

/**
 * Reply to sending a verification code; LoginJsonUtils reads data only on code 0.
 */
public class GetYzmResponse extends BaseResponse {
    public String data;
}
