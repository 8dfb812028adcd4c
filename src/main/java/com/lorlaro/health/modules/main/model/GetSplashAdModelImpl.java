/*
 * Loads the splash ad with a GET to the landing-ad URL, sending a GetSplashAdRequest. The reply is
 * reported through a TransactionListener.
 */
package com.lorlaro.health.modules.main.model;

import com.lorlaro.health.base.BaseModel;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.common.net.URLs;
import com.lorlaro.health.modules.main.vo.request.GetSplashAdRequest;

public class GetSplashAdModelImpl extends BaseModel {
    /**
     * The request supplies parameters and the listener receives the result.
     */
    public void getSplashAd(GetSplashAdRequest request, TransactionListener listener) {
        get(URLs.artStudentLandingAd, request, listener);
    }
}
