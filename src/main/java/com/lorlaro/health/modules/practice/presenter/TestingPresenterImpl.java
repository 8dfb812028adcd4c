/*
 * Sends four question actions of the answer screen to TestingModelImpl and passes each reply to
 * the ITestingView. Each public method hands its request to the model together with a
 * TransactionListener. On success the listener deserializes the raw JSON into the matching
 * response class and calls the view's callback. On a NetWorkException it calls the view's error
 * method. Collect and uncollect share questionCollectionError, so that method cannot tell which of
 * the two failed.
 */
package com.lorlaro.health.modules.practice.presenter;

import com.lorlaro.health.base.BasePresenter;
import com.lorlaro.health.common.exception.NetWorkException;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.myLibrary.vo.request.SingleTestResultRequest;
import com.lorlaro.health.modules.myLibrary.vo.response.SingleTestResultResponse;
import com.lorlaro.health.modules.practice.model.ITestingModel;
import com.lorlaro.health.modules.practice.model.TestingModelImpl;
import com.lorlaro.health.modules.practice.view.ITestingView;
import com.lorlaro.health.modules.practice.vo.request.CollectionRequest;
import com.lorlaro.health.modules.practice.vo.request.DelErrorQuestionRequest;
import com.lorlaro.health.modules.practice.vo.response.CollectionResponse;
import com.lorlaro.health.modules.practice.vo.response.DelErrorQuestionResponse;
import com.lorlaro.health.utils.JsonUtils;

/**
 * Question actions of the answer screen: collect, uncollect, clear an error question and submit a
 * single answer. The listeners carry no view, so no progress dialog is shown for them.
 */
public class TestingPresenterImpl extends BasePresenter<ITestingView> implements ITestingPresenter {

    /**
     * Set only in initModel, so calling any action before initModel has run would use a null
     * model.
     */
    private ITestingModel iTestingModel;

    public TestingPresenterImpl(ITestingView view) {
        super(view);
    }

    @Override
    public void initModel() {
        iTestingModel = new TestingModelImpl();
    }

    @Override
    public void delErrorQuestion(DelErrorQuestionRequest request) {
        iTestingModel.delErrorQuestion(request, new TransactionListener() {
            @Override
            public void onSuccess(String result) {
                // The base listener is called before the view is notified, for success and failure
                // alike.
                super.onSuccess(result);
                // For example, the reply to a delete request is parsed as DelErrorQuestionResponse
                // and passed to delErrorQuestionCallback.
                mView.delErrorQuestionCallback(JsonUtils.deserialize(result, DelErrorQuestionResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                // The exception itself is not passed on; the view only gets the signal that the
                // request failed.
                mView.delErrorQuestionError();
            }
        });
    }

    @Override
    public void questionCollection(CollectionRequest request) {
        iTestingModel.questionCollection(request, new TransactionListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                mView.questionCollectionCallback(JsonUtils.deserialize(result, CollectionResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.questionCollectionError();
            }
        });
    }

    /**
     * The method keeps this spelling, and the model method it calls has the same name.
     */
    @Override
    public void questionCancelCollecction(CollectionRequest request) {
        iTestingModel.questionCancelCollecction(request, new TransactionListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // The uncollect reply is parsed into the same CollectionResponse type as the
                // collect reply, but it goes to its own callback.
                mView.questionCancelCollectionCallback(JsonUtils.deserialize(result, CollectionResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                // A failed uncollect is reported through the same error method as a failed
                // collect.
                mView.questionCollectionError();
            }
        });
    }

    @Override
    public void singleTestResult(SingleTestResultRequest request) {
        iTestingModel.singleTestResult(request, new TransactionListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // The reply is parsed as SingleTestResultResponse from the myLibrary module.
                mView.singleTestResultCallback(JsonUtils.deserialize(result, SingleTestResultResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.singleTestResultError();
            }
        });
    }
}
