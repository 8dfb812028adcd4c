/*
 * Contract for PK games: one method lists games with a GetPkGameListRequest and one claims a
 * reward with a GetGameRewardRequest. Both report to a TransactionListener.
 */
package com.lorlaro.health.modules.main.model;

import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.main.vo.request.GetGameRewardRequest;
import com.lorlaro.health.modules.main.vo.request.GetPkGameListRequest;

public interface IPkModel {
    void getPkGameList(GetPkGameListRequest request, TransactionListener listener);
    void getReward(GetGameRewardRequest request, TransactionListener listener);
}
