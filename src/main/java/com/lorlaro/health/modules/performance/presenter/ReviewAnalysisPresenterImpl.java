/*
 * Sends review-analysis requests and error-deletion uploads to a model and hands each reply back
 * to the view. Each method passes its request and an anonymous TransactionListener to the model
 * method of the same name. On success the listener calls super, turns the JSON string into a typed
 * response and calls a view callback. On failure it calls super and then a view error method.
 * initModel sets the model and has to run first.
 */
package com.lorlaro.health.modules.performance.presenter;

import com.lorlaro.health.base.BasePresenter;
import com.lorlaro.health.common.exception.NetWorkException;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.performance.model.IReviewAnalysisModel;
import com.lorlaro.health.modules.performance.model.ReviewAnalysisModelImpl;
import com.lorlaro.health.modules.performance.view.IReviewAnalysisView;
import com.lorlaro.health.modules.performance.vo.request.GetReviewResultRequest;
import com.lorlaro.health.modules.performance.vo.request.ReviewErrorAnalysisRequest;
import com.lorlaro.health.modules.performance.vo.response.GetReviewResultResponse;
import com.lorlaro.health.modules.performance.vo.response.ReviewErrorAnalysisResponse;
import com.lorlaro.health.modules.practice.vo.request.UploadDelErrorRequest;
import com.lorlaro.health.modules.practice.vo.response.UploadDelErrorResponse;
import com.lorlaro.health.utils.JsonUtils;

public class ReviewAnalysisPresenterImpl extends BasePresenter<IReviewAnalysisView> implements IReviewAnalysisPresenter {

    /**
     * This field has package-private access, not private, and stays null until initModel assigns
     * it.
     */
    IReviewAnalysisModel iReviewAnalysisModel;

    public ReviewAnalysisPresenterImpl(IReviewAnalysisView iBaseView) {
        super(iBaseView);
    }

    @Override
    public void initModel() {
        iReviewAnalysisModel = new ReviewAnalysisModelImpl(mView);
    }

    @Override
    public void getReviewResult(GetReviewResultRequest getReviewResultRequest) {
        iReviewAnalysisModel.getReviewResult(getReviewResultRequest, new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);

                // Because the argument is a GetReviewResultResponse, Java picks the matching
                // getReviewResultCallback overload at compile time.
                mView.getReviewResultCallback(JsonUtils.deserialize(result, GetReviewResultResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);

                mView.getReviewAnalysisError();
            }
        });
    }

    @Override
    public void reviewErrorQuestionAnalyze(ReviewErrorAnalysisRequest request) {
        iReviewAnalysisModel.reviewErrorQuestionAnalyze(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);

                // The same method name is called with a ReviewErrorAnalysisResponse, which selects
                // the view's other overload.
                mView.getReviewResultCallback(JsonUtils.deserialize(result, ReviewErrorAnalysisResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                // Both review requests report failure through this one method.
                mView.getReviewAnalysisError();
            }
        });
    }

    @Override
    public void uploadDelError(UploadDelErrorRequest request) {
        // This listener is created with the no-argument constructor, unlike the others, which pass
        // mView.
        iReviewAnalysisModel.uploadDelError(request, new TransactionListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);

                // The upload reply is read as UploadDelErrorResponse, a type from the practice
                // module.
                mView.uploadDelErrorCallback(JsonUtils.deserialize(result, UploadDelErrorResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                // Failure is reported through uploadDelError, which has the same name as this
                // presenter method but belongs to the view.
                mView.uploadDelError();
            }
        });
    }
}
