/*
 * Callback pair through which a view receives a splash ad response or a failure notice that
 * carries no details.
 */
package com.lorlaro.health.modules.main.view;

import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.modules.main.vo.response.GetSplashAdResponse;

public interface IGetSplashAdView extends IBaseView{

    void getSplashAdCallback(GetSplashAdResponse response);

    void getSplashAdError();
}
