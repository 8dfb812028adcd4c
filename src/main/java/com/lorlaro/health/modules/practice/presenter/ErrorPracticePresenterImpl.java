/*
 * Loads error-practice analysis data through ErrorPracticeModel. The result goes to the view as a
 * PracticeErrorQuestionAnalyzeResponse, a type imported from the performance module, or the view
 * is told of an error. The model field is package-private and is assigned only in initModel.
 */
package com.lorlaro.health.modules.practice.presenter;

import com.lorlaro.health.base.BasePresenter;
import com.lorlaro.health.common.exception.NetWorkException;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.performance.vo.response.PracticeErrorQuestionAnalyzeResponse;
import com.lorlaro.health.modules.practice.model.ErrorPracticeModel;
import com.lorlaro.health.modules.practice.view.IErrorAnalysisView;
import com.lorlaro.health.modules.practice.vo.request.ErrorPracticeResquest;
import com.lorlaro.health.utils.JsonUtils;

public class ErrorPracticePresenterImpl extends BasePresenter<IErrorAnalysisView> {
    ErrorPracticeModel errorPracticeModel;
    public ErrorPracticePresenterImpl(IErrorAnalysisView view) {
        super(view);
    }
    @Override
    public void initModel() {
        errorPracticeModel = new ErrorPracticeModel();
    }
    /**
     * The request is forwarded unchanged to the model. Success JSON is parsed with deserialize,
     * and a failure only triggers getErrorPracticeAnalysisError, dropping the exception details.
     */
    public void getErrorPractice(ErrorPracticeResquest practiceResquest){
        errorPracticeModel.getErrorPractice(practiceResquest, new TransactionListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                mView.getErrorPracticeAnalysisCallBack(JsonUtils.deserialize(result,PracticeErrorQuestionAnalyzeResponse.class));
            }
            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.getErrorPracticeAnalysisError();
            }
        });
    }
}
