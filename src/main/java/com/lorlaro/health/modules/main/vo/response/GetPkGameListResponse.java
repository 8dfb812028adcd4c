package com.lorlaro.health.modules.main.vo.response;

import com.lorlaro.health.base.BaseResponse;

/**
 * Reply of the PK game list; its view has no implementation in the tree, so only code and msg
 * are read.
 */
public class GetPkGameListResponse extends BaseResponse {
}
