package com.lorlaro.health.modules.main.vo.request;

import com.lorlaro.health.base.BaseRequest;

//获取游戏奖励
public class GetGameRewardRequest extends BaseRequest {


    /**
     * uniqueu_code : 唯一编码
     */

    public String uniqueu_code;


}
