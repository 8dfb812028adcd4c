/*
 * Callback contract through which a view receives a resource response, or a failure signal that
 * carries no details.
 */
package com.lorlaro.health.modules.main.view;

import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.modules.main.vo.response.GetResouceResponse;

public interface GetRescource extends IBaseView {
    void getRecourceCallBack(GetResouceResponse response);
    void getRecourceError();
}
