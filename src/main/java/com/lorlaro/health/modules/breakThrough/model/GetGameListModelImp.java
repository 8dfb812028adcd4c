package com.lorlaro.health.modules.breakThrough.model;

import com.lorlaro.health.base.BaseModel;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.common.net.URLs;
import com.lorlaro.health.modules.breakThrough.vo.request.GetThroughGameListRequest;

/**
 * Loads the game list by handing the request and listener to the inherited get call with the
 * game-list URL constant. The model holds no fields of its own.
 */
public class GetGameListModelImp extends BaseModel {


    public GetGameListModelImp() {
    }

    public void getGameList(GetThroughGameListRequest request, TransactionListener listener) {
        get(URLs.artStudentThroughGameList, request, listener);
    }


}
