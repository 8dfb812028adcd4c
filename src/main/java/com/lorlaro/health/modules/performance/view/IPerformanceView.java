/*
 * Callbacks that PerformancePresenterImpl uses to report a loaded test result or a failed load.
 */
package com.lorlaro.health.modules.performance.view;

import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.modules.performance.vo.response.LoadTestResultResponse;

public interface IPerformanceView extends IBaseView{

    void loadTestResultCallback(LoadTestResultResponse data);
    void loadTestResultErrorCallback();
}
