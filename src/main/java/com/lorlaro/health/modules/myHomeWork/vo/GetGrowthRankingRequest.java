package com.lorlaro.health.modules.myHomeWork.vo;

import com.lorlaro.health.base.BaseRequest;

/**
 * Request for a ranking list; type selects which board.
 */
public class GetGrowthRankingRequest extends BaseRequest {
    public int type;//1 汇总排行版 2体测成绩 3练习成绩 4精准分析或线下体育素质
}
