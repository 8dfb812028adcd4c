/*
 * Implements IPkModel by passing each request object, its URLs endpoint and the listener to the
 * inherited get helper. The PK game list call and the game reward call have the same shape, and
 * the class keeps no state of its own.
 */
package com.lorlaro.health.modules.main.model;

import com.lorlaro.health.base.BaseModel;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.common.net.URLs;
import com.lorlaro.health.modules.main.vo.request.GetGameRewardRequest;
import com.lorlaro.health.modules.main.vo.request.GetPkGameListRequest;

public class PkModelImpl extends BaseModel implements IPkModel {


    @Override
    public void getPkGameList(GetPkGameListRequest getPkGameListRequest, TransactionListener transactionListener) {
        get(URLs.GETPKGAMELIST,getPkGameListRequest,transactionListener);
    }

    @Override
    public void getReward(GetGameRewardRequest getGameRewardRequest, TransactionListener callBack) {
        get(URLs.getGameReward,getGameRewardRequest,callBack);
    }
}
