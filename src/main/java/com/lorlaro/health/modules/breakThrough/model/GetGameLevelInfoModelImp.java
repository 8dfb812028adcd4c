/*
 * Loads level info by handing the request and listener to the inherited get call with the
 * level-info URL constant. The model has no fields, so one instance can serve repeated calls.
 */
package com.lorlaro.health.modules.breakThrough.model;

import com.lorlaro.health.base.BaseModel;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.common.net.URLs;
import com.lorlaro.health.modules.breakThrough.vo.request.GetGameLevelInfoRequest;

/**
 * 加载通关信息
 */
public class GetGameLevelInfoModelImp extends BaseModel {


    public GetGameLevelInfoModelImp() {
    }

    public void getThroughLevelInfo(GetGameLevelInfoRequest request, TransactionListener listener) {
        get(URLs.artStudentThroughLevelInfo, request, listener);
    }


}
