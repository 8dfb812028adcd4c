/*
 * Model with a single call that sends the test-result request to the test-result endpoint via the
 * inherited get helper, reporting through the given listener.
 */
package com.lorlaro.health.modules.performance.model;

import com.lorlaro.health.base.BaseModel;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.common.net.URLs;
import com.lorlaro.health.modules.performance.vo.request.LoadTestResultRequest;

public class PerformanceModelImpl extends BaseModel implements IPerformanceModel {
    @Override
    public void loadTestResult(LoadTestResultRequest request, TransactionListener listener) {
        get(URLs.artStudentGetTestResult, request, listener);
    }
}
