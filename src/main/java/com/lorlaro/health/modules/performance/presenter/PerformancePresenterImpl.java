/*
 * Loads a test result through the model and gives the parsed reply to the view. loadTestResult
 * passes the request and a listener built on the view to the model. Success is parsed by
 * PerformanceJsonUtils, not by the generic JsonUtils; failure goes to a separate error callback.
 * initModel must come before loadTestResult.
 */
package com.lorlaro.health.modules.performance.presenter;

import com.lorlaro.health.base.BasePresenter;
import com.lorlaro.health.common.exception.NetWorkException;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.performance.PerformanceJsonUtils;
import com.lorlaro.health.modules.performance.model.IPerformanceModel;
import com.lorlaro.health.modules.performance.model.PerformanceModelImpl;
import com.lorlaro.health.modules.performance.view.IPerformanceView;
import com.lorlaro.health.modules.performance.vo.request.LoadTestResultRequest;

public class PerformancePresenterImpl extends BasePresenter<IPerformanceView> implements IPerformancePresenter {

    private IPerformanceModel iPerformanceModel;

    public PerformancePresenterImpl(IPerformanceView iBaseView) {
        super(iBaseView);
    }

    @Override
    public void initModel() {
        // Unlike the other presenters here, this model is built without the view.
        iPerformanceModel = new PerformanceModelImpl();
    }

    @Override
    public void loadTestResult(LoadTestResultRequest request) {

        iPerformanceModel.loadTestResult(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);

                // The base success handling runs first, then the string is parsed into a
                // LoadTestResultResponse.
                mView.loadTestResultCallback(PerformanceJsonUtils.readLoadTestResultResponse(result));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                // This callback takes no argument, so the exception reaches only the base
                // listener.
                mView.loadTestResultErrorCallback();
            }
        });
    }
}
