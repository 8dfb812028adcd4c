/*
 * Contract with one request, loadTestResult, which takes only the request and returns nothing.
 */
package com.lorlaro.health.modules.performance.presenter;

import com.lorlaro.health.modules.performance.vo.request.LoadTestResultRequest;

public interface IPerformancePresenter {

    void loadTestResult(LoadTestResultRequest request);
}
