/*
 * Performs the per-question actions from a testing screen. Collecting, cancelling a collection and
 * deleting a wrong question are GETs to separate endpoints, while a single question's result is
 * sent as a POST.
 */
package com.lorlaro.health.modules.practice.model;

import com.lorlaro.health.base.BaseModel;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.common.net.URLs;
import com.lorlaro.health.modules.myLibrary.vo.request.SingleTestResultRequest;
import com.lorlaro.health.modules.practice.vo.request.CollectionRequest;
import com.lorlaro.health.modules.practice.vo.request.DelErrorQuestionRequest;

public class TestingModelImpl extends BaseModel implements ITestingModel {

    @Override
    public void questionCollection(CollectionRequest collectionRequest, TransactionListener transactionListener) {
        get(URLs.artStudentCollectQuestion,collectionRequest,transactionListener);
    }

    /**
     * Takes the same CollectionRequest as questionCollection; only the URL decides whether the
     * question is added or removed.
     */
    @Override
    public void questionCancelCollecction(CollectionRequest collectionRequest, TransactionListener transactionListener) {
        get(URLs.artStudentDelQuestionCollection,collectionRequest,transactionListener);
    }

    @Override
    public void delErrorQuestion(DelErrorQuestionRequest delErrorQuestionRequest, TransactionListener transactionListener) {
        get(URLs.artStudentDelErrQuestion,delErrorQuestionRequest,transactionListener);
    }

    @Override
    public void singleTestResult(SingleTestResultRequest request, TransactionListener transactionListener) {
        // The request type comes from the myLibrary module, and this is the only POST in the
        // class.
        post(URLs.artStudentSingleTestResult,request,transactionListener);
    }
}
