/*
 * Callback pair through which a view receives home ad data or a failure notice that carries no
 * details.
 */
package com.lorlaro.health.modules.main.view;

import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.modules.main.vo.response.GetHomeAdsDataResponse;

public interface IGetHomeAdsDataView extends IBaseView {


    void getHomeAdsDataCallback(GetHomeAdsDataResponse bean);

    void getHomeAdsDataError();
}
