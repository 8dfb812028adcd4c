/*
 * Implements IGetReviewQuestionPresenter by fetching review questions and the review average
 * accuracy through one shared IGetReviewQuestionModel and returning each parsed reply to the
 * IGetReviewQuestionView. Both methods follow one pattern: pass the request and a listener built
 * with the view, run the base listener handling, deserialize the JSON string into the matching
 * response type and invoke one view callback. initModel creates the model and must run before
 * either request.
 */
package com.lorlaro.health.modules.main.presenter;

import com.lorlaro.health.base.BasePresenter;
import com.lorlaro.health.common.exception.NetWorkException;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.main.model.GetReviewQuestionModelImpl;
import com.lorlaro.health.modules.main.model.IGetReviewQuestionModel;
import com.lorlaro.health.modules.main.view.IGetReviewQuestionView;
import com.lorlaro.health.modules.main.vo.request.GetReviewAvgRequest;
import com.lorlaro.health.modules.main.vo.request.GetReviewQuestionRequest;
import com.lorlaro.health.modules.main.vo.response.GetReviewAccuracyResponse;
import com.lorlaro.health.modules.main.vo.response.GetReviewQuestionResponse;
import com.lorlaro.health.utils.JsonUtils;

public class GetReviewQuestionPresenterImpl extends BasePresenter<IGetReviewQuestionView> implements IGetReviewQuestionPresenter {

    IGetReviewQuestionModel iGetReviewQuestionModel;

    public GetReviewQuestionPresenterImpl(IGetReviewQuestionView view) {
        super(view);
    }

    @Override
    public void initModel() {
        // The model is constructed with mView, so it gets whatever view the presenter holds at the
        // moment initModel runs.
        iGetReviewQuestionModel =new GetReviewQuestionModelImpl(mView);
    }

    @Override
    public void getReviewQuestion(GetReviewQuestionRequest request) {
        iGetReviewQuestionModel.getReviewQuestion(request, new TransactionListener(mView){
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                GetReviewQuestionResponse response=JsonUtils.deserialize(result,GetReviewQuestionResponse.class);
                mView.getReviewQuestionCallback(response);
            }

            @Override
            public void onFailure(NetWorkException error) {
                // Failure is left to the listener's base handling; no view method is called, so
                // the view gets no error callback from this request.
                super.onFailure(error);
            }
        });
    }

    @Override
    public void getReviewAvg(GetReviewAvgRequest request) {
        iGetReviewQuestionModel.getReviewAvg(request, new TransactionListener(mView){
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                GetReviewAccuracyResponse response=JsonUtils.deserialize(result,GetReviewAccuracyResponse.class);
                mView.getReviewAvgCallback(response);
            }

            @Override
            public void onFailure(NetWorkException error) {
                super.onFailure(error);
            }
        });
    }
}
