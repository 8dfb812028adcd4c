/*
 * Callbacks for two requests, loading the PK game list and claiming a game reward, each with a
 * matching error method that carries no details.
 */
package com.lorlaro.health.modules.main.view;

import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.modules.main.vo.response.GetGameRewardResponse;
import com.lorlaro.health.modules.main.vo.response.GetPkGameListResponse;

public interface IPkView extends IBaseView {
    void getPkGameListCallback(GetPkGameListResponse getPkGameListResponse);
    void getPkGameListError();
    void getRewardCallBack(GetGameRewardResponse getGameRewardRequest);
    void getRewardError();
}
