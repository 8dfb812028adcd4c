/*
 * Receives the parsed single-project response on success, or an argument-free error call when the
 * request fails.
 */
package com.lorlaro.health.modules.health.iview;

import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.modules.health.response.GetHealthInfoResponse;

public interface GetHealthInfoView extends IBaseView {
    void getHealthCallBack(GetHealthInfoResponse response);
    void getHealthError();
}
