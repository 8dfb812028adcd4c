/*
 * Presenter that forwards each homework-analysis request to its model and routes the reply back to
 * an IHomeworkAnalyzeView. Every call wraps the view in a TransactionListener whose success path
 * first runs the base handling, then deserializes the JSON into a response type and invokes the
 * matching view callback. All four failure paths run the base handling and then call the same
 * getHomeworkAnalyzeError, so the view cannot tell which request failed. The model field is filled
 * by initModel, which must have run before any request method.
 */
package com.lorlaro.health.modules.performance.presenter;

import com.lorlaro.health.base.BasePresenter;
import com.lorlaro.health.common.exception.NetWorkException;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.performance.model.HomeworkAnalysisModelImpl;
import com.lorlaro.health.modules.performance.model.IHomeworkAnalysisModel;
import com.lorlaro.health.modules.performance.view.IHomeworkAnalyzeView;
import com.lorlaro.health.modules.performance.vo.request.HomeworkAnalysisRequest;
import com.lorlaro.health.modules.performance.vo.request.HomeworkErrorAnalysisRequest;
import com.lorlaro.health.modules.performance.vo.request.WeekHomeworkAnalysisRequest;
import com.lorlaro.health.modules.performance.vo.response.HomeworkAllAnalysisResponse;
import com.lorlaro.health.modules.performance.vo.response.HomeworkAnalysisResponse;
import com.lorlaro.health.modules.performance.vo.response.HomeworkErrorAnalysisResponse;
import com.lorlaro.health.modules.performance.vo.response.WeekHomeWorkAnalysisResponse;
import com.lorlaro.health.utils.JsonUtils;

public class HomeworkAnalysisPresenterImpl extends BasePresenter<IHomeworkAnalyzeView> implements IHomeworkAnalysisPresenter {
    /**
     * Typed by the interface; the concrete model is chosen in initModel and given the view.
     */
    private IHomeworkAnalysisModel iHomeworkAnalysisModel;

    public HomeworkAnalysisPresenterImpl(IHomeworkAnalyzeView iBaseView) {
        super(iBaseView);
    }

    @Override
    public void homeworkResultAnalyze(HomeworkAnalysisRequest request) {
        // Overall homework result; the reply is parsed into HomeworkAnalysisResponse.
        iHomeworkAnalysisModel.homeworkResultAnalyze(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                mView.homeworkResultAnalyzeCallback(JsonUtils.deserialize(result, HomeworkAnalysisResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                // Failure carries no detail to the view; the exception reaches only the base
                // handling.
                mView.getHomeworkAnalyzeError();
            }
        });
    }

    @Override
    public void weekHomeworkResultAnalyze(WeekHomeworkAnalysisRequest request) {
        // Calls the model's capitalised WeekHomeworkResultAnalyze, which hits the same endpoint as
        // the two question-analysis calls.
        iHomeworkAnalysisModel.WeekHomeworkResultAnalyze(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // The same JSON string is parsed twice, once as HomeworkAllAnalysisResponse and
                // once as WeekHomeWorkAnalysisResponse.Data, using deserializeWithNull rather than
                // the deserialize the other calls use, and both results go to the view in one
                // callback.
                mView.weekHomeworkResultAnalyzeCallback(JsonUtils.deserializeWithNull(result, HomeworkAllAnalysisResponse.class), JsonUtils.deserializeWithNull(result, WeekHomeWorkAnalysisResponse.Data.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.getHomeworkAnalyzeError();
            }
        });
    }

    @Override
    public void getHomeworkErrorQuestionAnalyze(HomeworkErrorAnalysisRequest request) {
        iHomeworkAnalysisModel.getHomeworkErrorQuestionAnalyze(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // The error-question reply is parsed into HomeworkErrorAnalysisResponse, while the
                // all-question call below parses the same endpoint's reply into
                // HomeworkAllAnalysisResponse.
                mView.getHomeworkErrorQuestionAnalyzeCallback(JsonUtils.deserialize(result, HomeworkErrorAnalysisResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.getHomeworkAnalyzeError();
            }
        });
    }

    @Override
    public void getHomeworkAllQuestionAnalyze(HomeworkErrorAnalysisRequest request) {
        iHomeworkAnalysisModel.getHomeworkAllQuestionAnalyze(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // Same response type as the first argument of the week callback above, since both
                // calls hit one endpoint.
                mView.getHomeworkAllQuestionAnalyzeCallback(JsonUtils.deserialize(result, HomeworkAllAnalysisResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.getHomeworkAnalyzeError();
            }
        });
    }

    @Override
    public void initModel() {
        // The view is passed to the model's constructor, which hands it on to BaseModel.
        iHomeworkAnalysisModel = new HomeworkAnalysisModelImpl(mView);
    }

}
