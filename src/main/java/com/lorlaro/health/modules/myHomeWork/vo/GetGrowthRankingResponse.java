package com.lorlaro.health.modules.myHomeWork.vo;

import com.lorlaro.health.base.BaseResponse;

/**
 * Reply of the growth ranking; its view has no implementation in the tree, so only code and msg
 * are known.
 */
public class GetGrowthRankingResponse extends BaseResponse {
}
