/*
 * Contract for presenters that load configuration from a GetCfgRequest.
 */
package com.lorlaro.health.modules.personal.presenter;

import com.lorlaro.health.modules.personal.vo.request.GetCfgRequest;

public interface IGetCfgPresenter {

    void getCfg(GetCfgRequest request);
}
