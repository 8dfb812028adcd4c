/*
 * Declares the per-question actions available while testing: collecting a question, removing it
 * from the collection, deleting a wrong question and submitting one question's result.
 */
package com.lorlaro.health.modules.practice.model;

import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.myLibrary.vo.request.SingleTestResultRequest;
import com.lorlaro.health.modules.practice.vo.request.CollectionRequest;
import com.lorlaro.health.modules.practice.vo.request.DelErrorQuestionRequest;

public interface ITestingModel {
    /**
     * Collecting and cancelling take the same request type; only the endpoint differs.
     */
    void questionCollection(CollectionRequest collectionRequest, TransactionListener transactionListener);
    void questionCancelCollecction(CollectionRequest collectionRequest, TransactionListener transactionListener);
    void delErrorQuestion(DelErrorQuestionRequest delErrorQuestionRequest, TransactionListener transactionListener);
    void singleTestResult(SingleTestResultRequest request,TransactionListener transactionListener);
}
