/*
 * Contract for loading a test result; the result or failure arrives only through the given
 * listener.
 */
package com.lorlaro.health.modules.performance.model;

import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.performance.vo.request.LoadTestResultRequest;

public interface IPerformanceModel {

    void loadTestResult(LoadTestResultRequest request, TransactionListener listener);
}
