/*
 * Contract for loading home-page ads: a GetHomeAdsDataRequest is sent and the outcome goes to a
 * TransactionListener.
 */
package com.lorlaro.health.modules.main.model;

import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.main.vo.request.GetHomeAdsDataRequest;

public interface IGetHomeAdsDataModel {
    void getHomeAdsData(GetHomeAdsDataRequest request, TransactionListener listener);
}
