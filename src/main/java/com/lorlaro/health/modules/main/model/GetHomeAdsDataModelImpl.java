/*
 * Implements IGetHomeAdsDataModel by sending a GET to the ad URL with a GetHomeAdsDataRequest. The
 * reply is passed to a TransactionListener.
 */
package com.lorlaro.health.modules.main.model;

import com.lorlaro.health.base.BaseModel;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.common.net.URLs;
import com.lorlaro.health.modules.main.vo.request.GetHomeAdsDataRequest;

public class GetHomeAdsDataModelImpl extends BaseModel implements IGetHomeAdsDataModel {

    /**
     * The request parameters and the listener go straight to BaseModel.get.
     */
    @Override
    public void getHomeAdsData(GetHomeAdsDataRequest request, TransactionListener listener) {
        get(URLs.getArtStudentAd, request, listener);
    }
}
