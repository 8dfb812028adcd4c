/*
 * Receives the flattened header, project and end rows with the response code and message on
 * success, or an error call on failure.
 */
package com.lorlaro.health.modules.health.iview;

import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.modules.health.bean.HealthExaminationResultBean;

import java.util.List;

public interface GetHealthResultView extends IBaseView {
    void getHealthResultCallBack(List<HealthExaminationResultBean> data, int code, String msg);
    void getHealthResultError();
}
