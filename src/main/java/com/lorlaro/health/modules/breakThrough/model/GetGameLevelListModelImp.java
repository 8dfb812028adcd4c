package com.lorlaro.health.modules.breakThrough.model;

import com.lorlaro.health.base.BaseModel;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.common.net.URLs;
import com.lorlaro.health.modules.breakThrough.vo.request.GetGameLevelListRequest;

/**
 * Loads a group's level list by handing the request and listener to the inherited get call with
 * the level-list URL constant. The model holds no fields of its own.
 */
public class GetGameLevelListModelImp extends BaseModel {


    public GetGameLevelListModelImp() {
    }

    public void getGameLevelList(GetGameLevelListRequest request, TransactionListener listener) {
        get(URLs.artStudentThroughLevelList, request, listener);
    }


}
