/*
 * Receives the whole parsed project-list response on success, or an argument-free error call on
 * failure.
 */
package com.lorlaro.health.modules.health.iview;

import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.modules.health.response.GetHealthListResponse;

public interface GetHealthListView extends IBaseView {
    void getHealthListCallBack(GetHealthListResponse response);
    void getHealthListError();
}
