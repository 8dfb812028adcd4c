/*
 * Sends performance-analysis requests from the view to a model and hands each reply back to the
 * view. Each request method passes its request object to the model method of the same name, along
 * with an anonymous TransactionListener built on the view. On success the listener runs the base
 * handling, turns the JSON string into a response object and calls one view callback. On failure
 * it runs the base handling and then one view error callback. The model field is set only in
 * initModel, so that call has to come before any request method.
 */
package com.lorlaro.health.modules.performance.presenter;

import com.lorlaro.health.base.BasePresenter;
import com.lorlaro.health.common.exception.NetWorkException;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.performance.model.IPerformanceAnalysisModel;
import com.lorlaro.health.modules.performance.model.PerformanceAnalysisModelImpl;
import com.lorlaro.health.modules.performance.view.IPerformanceAnalysisView;
import com.lorlaro.health.modules.performance.vo.request.PerformanceAnalysisRequest;
import com.lorlaro.health.modules.performance.vo.request.PracticeErrorAnalyzeRequest;
import com.lorlaro.health.modules.performance.vo.request.PracticeErrorQuestionAnalyzeRequest;
import com.lorlaro.health.modules.performance.vo.response.LoadPracticeRecordResponse;
import com.lorlaro.health.modules.performance.vo.response.PerformanceAnalysisResponse;
import com.lorlaro.health.modules.performance.vo.response.PracticeErrorQuestionAnalyzeResponse;
import com.lorlaro.health.modules.performance.vo.response.SimulationAllQuestionAnalyzeResponse;
import com.lorlaro.health.utils.JsonUtils;

public class PerformanceAnalysisPresenterImpl extends BasePresenter<IPerformanceAnalysisView> implements IPerformanceAnalysisPresenter {

    /**
     * Null until initModel runs, so calling a request method before it throws a
     * NullPointerException.
     */
    private IPerformanceAnalysisModel iPerformanceAnalysisModel;

    public PerformanceAnalysisPresenterImpl(IPerformanceAnalysisView iBaseView) {
        super(iBaseView);
    }

    @Override
    public void testResultAnalyze(PerformanceAnalysisRequest request) {

        // The listener is given mView, and each override below calls super first, so the base
        // listener's handling runs before the view is told anything.
        iPerformanceAnalysisModel.testResultAnalyze(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);

                // The reply arrives as a raw string and is turned into PerformanceAnalysisResponse
                // here, so the model never needs to know the response type.
                mView.testResultAnalyzeCallback(JsonUtils.deserialize(result, PerformanceAnalysisResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                // The testResultAnalyze, loadPracticeRecord, practice, simulation and self-exam
                // requests all share this error callback, so it cannot tell them apart.
                mView.getPerformanceAnalysisError();
            }
        });
    }

    @Override
    public void loadPracticeRecord(PerformanceAnalysisRequest request) {

        iPerformanceAnalysisModel.loadPracticeRecord(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);

                mView.loadPracticeRecordCallback(JsonUtils.deserialize(result, LoadPracticeRecordResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.getPerformanceAnalysisError();
            }
        });
    }

    @Override
    public void getPracticeErrorQuestionAnalyze(PracticeErrorQuestionAnalyzeRequest request) {

        iPerformanceAnalysisModel.getPracticeErrorQuestionAnalyze(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);

                // Error-question and all-question practice replies are both read as
                // PracticeErrorQuestionAnalyzeResponse, and each is sent to its own view callback.
                mView.getPracticeErrorQuestionAnalyzeCallback(JsonUtils.deserialize(result, PracticeErrorQuestionAnalyzeResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.getPerformanceAnalysisError();
            }
        });
    }

    @Override
    public void getPracticeAllQuestionAnalyze(PracticeErrorQuestionAnalyzeRequest request) {

        iPerformanceAnalysisModel.getPracticeAllQuestionAnalyze(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);

                mView.getPracticeAllQuestionAnalyzeCallback(JsonUtils.deserialize(result, PracticeErrorQuestionAnalyzeResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.getPerformanceAnalysisError();
            }
        });
    }

    @Override
    public void getSimulationAllQuestionAnalyze(PracticeErrorQuestionAnalyzeRequest request) {

        iPerformanceAnalysisModel.getSimulationAllQuestionAnalyze(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);

                // Simulation replies have their own response type,
                // SimulationAllQuestionAnalyzeResponse.
                mView.getSimulationAllQuestionAnalyzeCallback(JsonUtils.deserialize(result, SimulationAllQuestionAnalyzeResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.getPerformanceAnalysisError();
            }
        });
    }

    @Override
    public void getErrorAnalyze(PracticeErrorAnalyzeRequest request) {

        iPerformanceAnalysisModel.getErrorAnalyze(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);

                // This reply is read with the same LoadPracticeRecordResponse type that
                // loadPracticeRecord uses.
                mView.getErrorAnalyzeCallback(JsonUtils.deserialize(result, LoadPracticeRecordResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                // This is the only request that fails through getErrorAnalysisError rather than
                // getPerformanceAnalysisError.
                mView.getErrorAnalysisError();
            }
        });
    }

    @Override
    public void selfExamResultAnalyze(PerformanceAnalysisRequest request) {

        iPerformanceAnalysisModel.selfExamResultAnalyze(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);

                // Success goes to the same view callback, with the same response type, as
                // testResultAnalyze.
                mView.testResultAnalyzeCallback(JsonUtils.deserialize(result, PerformanceAnalysisResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.getPerformanceAnalysisError();
            }
        });
    }

    @Override
    public void initModel() {
        // The model is given the view, while the presenter reaches the view through the inherited
        // mView.
        iPerformanceAnalysisModel = new PerformanceAnalysisModelImpl(mView);
    }
}
