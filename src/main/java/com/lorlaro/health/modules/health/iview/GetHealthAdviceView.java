/*
 * Receives the flattened advice rows together with the response code and message on success, or a
 * bare error call on failure.
 */
package com.lorlaro.health.modules.health.iview;

import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.modules.health.bean.HealthExaminationAdviseBean;

import java.util.List;

public interface GetHealthAdviceView extends IBaseView {
    void getHealthAdviceCallBack(List<HealthExaminationAdviseBean> data, int code, String msg);
    void getHealthAdviceError();
}
