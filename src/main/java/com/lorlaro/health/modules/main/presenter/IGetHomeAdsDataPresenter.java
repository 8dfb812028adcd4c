/*
 * Declares the single call a presenter offers for loading home ads data from a request.
 */
package com.lorlaro.health.modules.main.presenter;

import com.lorlaro.health.modules.main.vo.request.GetHomeAdsDataRequest;

public interface IGetHomeAdsDataPresenter {

    void getHomeAdsData(GetHomeAdsDataRequest request);

}
