package com.lorlaro.health.modules.breakThrough.vo.response;

import com.lorlaro.health.base.BaseResponse;

/**
 * Reply to unlocking a level or exchanging gold for stamina: only code and msg are read.
 */
public class UnlockLevelResponse extends BaseResponse {
}
