/*
 * Declares the presenter calls for loading the PK game list and claiming a game reward, each
 * taking its own request object.
 */
package com.lorlaro.health.modules.main.presenter;

import com.lorlaro.health.modules.main.vo.request.GetGameRewardRequest;
import com.lorlaro.health.modules.main.vo.request.GetPkGameListRequest;

public interface IPkPresenter {

    void getPkGameList(GetPkGameListRequest gameListRequest);
    void getGameReward(GetGameRewardRequest gameRewardRequest);

}
